/*
 * Unchecked exception type that needs no throws clause. Its four constructors pass an optional
 * message and cause straight to RuntimeException.
 */
package interfaz.utilidades;

public class ScrollableTableModelException extends RuntimeException {

	private static final long serialVersionUID = -1208727659261058716L;

    public ScrollableTableModelException() {
    }
    
    
    public ScrollableTableModelException(String msg) {
        super(msg);
    }
    
    
    public ScrollableTableModelException(Throwable cause) {
            super(cause);
    }
    
    
    public ScrollableTableModelException(String message, Throwable cause) {
            super(message, cause);
    }
    
}
