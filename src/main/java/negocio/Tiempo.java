/*
 * Represents a time of day as separate hour, minute and second ints. A value is built from the
 * system clock, from explicit numbers, or by parsing hh:mm text. esCorrecta validates such text
 * including ranges, while parse only converts it and falls back to 00:00 on any failure. esMenor
 * orders two times and equals compares all three parts. toString prints only hours and minutes, so
 * a value written out and parsed back loses its seconds.
 */
package negocio;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Tiempo
{

    /**
     * Neither the constructors nor the setters check ranges, so hora, minuto and segundo can hold
     * any int, negatives included.
     */
    private int hora;
    private int minuto;
    private int segundo;

    /**
     * Captures the current local time in the JVM default time zone. HOUR_OF_DAY yields 0–23 rather
     * than a 12-hour clock value.
     */
    public Tiempo() {
        Date d = new Date();
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(d);
        this.hora = c.get(Calendar.HOUR_OF_DAY);
        this.minuto = c.get(Calendar.MINUTE);
        this.segundo = c.get(Calendar.SECOND);

    }

    /**
     * Seconds are set to 0 explicitly, so times built from hh:mm compare equal to ones built with
     * a zero third argument.
     */
    public Tiempo(int hora, int minuto) {
        this.hora = hora;
        this.minuto = minuto;
        this.segundo = 0;
    }

    public Tiempo(int hora, int minuto, int segundo) {
        this.hora = hora;
        this.minuto = minuto;
        this.segundo = segundo;
    }

    /**
     * @return the hora
     */
    public int getHora() {
        return hora;
    }

    /**
     * @param hora the hora to set
     */
    public void setHora(int hora) {
        this.hora = hora;
    }

    /**
     * @return the minuto
     */
    public int getMinuto() {
        return minuto;
    }

    /**
     * @param minuto the minuto to set
     */
    public void setMinuto(int minuto) {
        this.minuto = minuto;
    }

    /**
     * @return the segundo
     */
    public int getSegundo() {
        return segundo;
    }

    /**
     * @param segundo the segundo to set
     */
    public void setSegundo(int segundo) {
        this.segundo = segundo;
    }

    /**
     * Equivalent to the no-argument constructor; each call reads the clock again.
     */
    public static Tiempo tiempoAhora() {

        return new Tiempo();

    }

    /**
     * The parameter type is Tiempo, not Object, so this overloads equals instead of overriding it.
     * It runs only when the argument's static type is Tiempo. Collection lookups and calls through
     * an Object reference use identity instead. A null t throws NullPointerException.
     */
    public boolean equals(Tiempo t) {

        if ((this.hora == t.hora) && (this.minuto == t.minuto) && (this.segundo == t.segundo)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Strict lexicographic comparison on hour, then minute, then second. For 10:05:00 against
     * 10:07:00 the hours tie and 5 < 7, so the result is true. Equal times return false, and 11:00
     * against 10:59 falls through every check to false.
     */
    public boolean esMenor(Tiempo t) {

        if (this.hora < t.hora) {
            return true;
        }
        if ((this.hora == t.hora) && (this.minuto < t.minuto)) {
            return true;
        }
        if ((this.hora == t.hora) && (this.minuto == t.minuto) && (this.segundo < t.segundo)) {
            return true;
        }

        return false;
    }

    /**
     * t must not be null, because the NullPointerException from indexOf is not caught. 08:30
     * becomes Tiempo(8, 30). Ranges are not checked, so 25:70 becomes Tiempo(25, 70). Text without
     * a colon, or starting with one, reaches the final return and yields 00:00.
     */
    public static Tiempo parse(String t) {
        try {

            if (t.indexOf(":") > 0) {
                int h = Integer.parseInt(t.substring(0, t.indexOf(":")));
                String tmp = t.substring(t.indexOf(":") + 1);
                try {
                    // substring(0) is the whole text after the first colon. For hh:mm:ss that text
                    // is mm:ss, parseInt throws, and the catch below takes the seconds path.
                    return new Tiempo(h, Integer.parseInt(tmp.substring(0)));
                } catch (Exception ex) {
                    // "hh:mm:ss": keep only the minutes
                    return new Tiempo(h, Integer.parseInt(tmp.substring(0, tmp.lastIndexOf(":"))));
                }

            }

        } catch (StringIndexOutOfBoundsException ex) {
            // Reached when the text after the colon is neither a number nor contains another
            // colon. For 08:xx, lastIndexOf returns -1, substring(0, -1) throws, and 00:00 is
            // returned. 08: takes the same route.
            return new Tiempo(0, 0);
        } catch (NumberFormatException ex) {
            // A non-numeric hour such as ab:30, or a non-numeric minute before a second colon such
            // as 08:x:10, ends here as 00:00.
            return new Tiempo(0, 0);
        }
        // This 00:00 cannot be told apart from a real midnight. esCorrecta is the way to tell
        // invalid text from 00:00.
        return new Tiempo(0, 0);

    }

    /**
     * Accepts only the hour:minute form, with hour 0–23 and minute 0–59. 08:30:15 returns false
     * because its minute part is not a plain number. A null t throws NullPointerException.
     */
    public static boolean esCorrecta(String t) {
        try {

            if (t.indexOf(":") > 0) {
                int h = Integer.parseInt(t.substring(0, t.indexOf(":")));
                String tmp = t.substring(t.indexOf(":") + 1);
                try {
                    int m = Integer.parseInt(tmp.substring(0));

                    // For example, 23:59 passes and 24:00 fails. A negative hour such as -1:30
                    // also fails here.
                    if ((h >= 0) && (h < 24) && (m >= 0) && (m < 60)) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception ex) {
                    // Covers text with seconds, an empty minute part and non-numeric minutes, all
                    // reported as false.
                    return false;
                }

            } else {
                return false;
            }

        } catch (StringIndexOutOfBoundsException ex) {
            return false;
        } catch (NumberFormatException ex) {
            return false;
        }

    }

    @Override
    public String toString() {
        // Builds hh:mm, adding a leading zero below 10, so hour 9 and minute 5 give 09:05. Values
        // of 100 or more print with three digits.
        String s = "";
        if (this.hora < 10) {
            s+="0" + this.hora + ":";
        } else {
            s+=this.hora + ":";
        }
        if (this.minuto < 10) {
            s+="0" + this.minuto;
        } else {
            s+=this.minuto;
        }
        return s;
    }
}
