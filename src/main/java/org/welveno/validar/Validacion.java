/*
 * Checks a JTextField or JSpinner against one of five rule codes and returns true when it passes.
 * Text fields are tested on getText(), spinners on String.valueOf of their value; other components
 * and unknown codes yield false.
 */
package org.welveno.validar;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public class Validacion {

	public static final int NUMEROENTERO=0,
							NUMERO=1,
						    LETRAS=2,
							VACIO=3,
							CARACTERES=4;
	
	public static boolean validar(JComponent obj,int tipoValidacion){
		boolean resultado=false;
		
		// Class names are compared exactly, so a subclass of JTextField or JSpinner matches
		// neither branch and the result is false.
		if(obj.getClass().toString().equals(JTextField.class.toString())){
			switch(tipoValidacion){
				case NUMEROENTERO:
					try{
						Integer.parseInt(((JTextField)obj).getText());
						resultado=true;
					}catch(NumberFormatException ex){
						resultado=false;
					}
					break;
				// Accepts anything Double.parseDouble takes, e.g. 12.5, which NUMEROENTERO
				// rejects.
				case NUMERO:
					try{
						Double.parseDouble(((JTextField)obj).getText());
						resultado=true;
					}catch(NumberFormatException ex){
						resultado=false;
					}
					break;
				case LETRAS:
					resultado=true;
					// Each character must be an uppercase or lowercase letter, so abc1 fails at 1;
					// an empty text passes because the loop never runs.
					for(int i=0;i<((JTextField)obj).getText().length();i++){
						if(Character.getType(((JTextField)obj).getText().charAt(i))!=Character.LOWERCASE_LETTER && Character.getType(((JTextField)obj).getText().charAt(i))!=Character.UPPERCASE_LETTER){
							resultado=false;
						}
					}
					break;
				case VACIO:
					// Only the empty string or one single space counts as empty; two spaces do
					// not.
					if(((JTextField)obj).getText().equals("") || ((JTextField)obj).getText().equals(" "))
						resultado=true;
					break;
				case CARACTERES:
					resultado=true;
					break;
			}
			return resultado;
		}else if(obj.getClass().toString().equals(JSpinner.class.toString())){
			switch(tipoValidacion){
				case NUMEROENTERO:
					try{
						// A spinner holding a Double such as 3.0 gives the string 3.0, which fails
						// the integer parse.
						Integer.parseInt(String.valueOf(((JSpinner)obj).getValue()));
						resultado=true;
					}catch(NumberFormatException ex){
						resultado=false;
					}
					break;
				case NUMERO:
					try{
						Double.parseDouble(String.valueOf(((JSpinner)obj).getValue()));
						resultado=true;
					}catch(NumberFormatException ex){
						resultado=false;
					}
					break;
				case LETRAS:
					resultado=true;
					for(int i=0;i<String.valueOf(((JSpinner)obj).getValue()).length();i++){
						if(Character.getType(String.valueOf(((JSpinner)obj).getValue()).charAt(i))!=Character.LOWERCASE_LETTER && Character.getType(String.valueOf(((JSpinner)obj).getValue()).charAt(i))!=Character.UPPERCASE_LETTER){
							resultado=false;
						}
					}
					break;
				case VACIO:	
					if(String.valueOf(((JSpinner)obj).getValue()).equals("") || String.valueOf(((JSpinner)obj).getValue()).equals(" "))
						resultado=true;
					break;
				case CARACTERES:
					resultado=true;
					break;

			}
			return resultado;
		}
		return resultado;
	}
}
