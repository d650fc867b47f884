/*
 * Declares an empty public class with no fields or methods.
 */
package org.welveno.aritmetica;


public class Aritmetica {
	
}
