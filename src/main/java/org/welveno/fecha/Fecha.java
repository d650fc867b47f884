/*
 * Represents a calendar date backed by one GregorianCalendar that every method reads or mutates.
 * Constructors and the static parse overloads split day, month and year out of text by separator
 * position. The toString overloads print two-digit day and month in day-first or year-first order,
 * with Spanish long and medium forms alongside. Arithmetic goes through Calendar.add. Static
 * helpers find month length and the number of week rows. Separate integer helpers count leap years
 * and days since 1900 without touching the calendar. Months are 1-based in getMes and setMes but
 * zero-based in the three-int constructor.
 */
package org.welveno.fecha;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Fecha implements Comparable, Cloneable {
    /**
     * Any tipo other than FORMATO_LOCAL selects year-first order in the toString and parse
     * overloads, so FORMATO_INTERNACIONAL is matched only by exclusion.
     */
    public static int FORMATO_LOCAL=0;

    public static int FORMATO_INTERNACIONAL=1;

	/**
	 * Sole state of a Fecha. getCalendario hands out this same object, so changes made through it
	 * change the date, and clone gives each copy its own calendar.
	 */
	private GregorianCalendar calendario;

	/**
	 * Captures the current moment including time of day, whereas the other constructors set
	 * midnight; compareTo sees that difference between two Fechas on the same day.
	 */
	public Fecha(){
			this.setCalendario(new GregorianCalendar());
	}
	/**
	 * mes goes straight to GregorianCalendar and is therefore zero-based, unlike setMes and
	 * getMes; the parse methods pass m-1 for this reason.
	 */
	public Fecha(int dia,int mes,int anyo){
		this.setCalendario(new GregorianCalendar(anyo,mes,dia));
	}

	public Fecha(String fecha){
			this.setCalendario(this.parsePrivado(fecha));
	}

	/**
	 * Tries the slash before the dash. The day is the text before the first separator, the month
	 * lies between the first and last, and the year comes after the last, so "7-3-99" gives day 7,
	 * month 3, year 99.
	 */
	private GregorianCalendar parsePrivado(String f) {
		int d,m,a;
		m=0;d=0;a=0;
		try {
			if(f.indexOf("/")>=0) {
				d=Integer.parseInt(f.substring(0,f.indexOf("/")));
				m=Integer.parseInt(f.substring(f.indexOf("/")+1,f.lastIndexOf("/")));
				a=Integer.parseInt(f.substring(f.lastIndexOf("/")+1,f.length()));
			} else if(f.indexOf("-")>=0) {
				d=Integer.parseInt(f.substring(0,f.indexOf("-")));
				m=Integer.parseInt(f.substring(f.indexOf("-")+1,f.lastIndexOf("-")));
				a=Integer.parseInt(f.substring(f.lastIndexOf("-")+1,f.length()));
			}
		} catch(Exception e) {}
		// Calendar months count from 0, so the 1-based text month is lowered here.
		return new GregorianCalendar(a,m-1,d);
	}

        public int getDia() {return this.getCalendario().get(Calendar.DAY_OF_MONTH);}

        /**
         * Calendar's MONTH is zero-based, so getMes adds one and setMes subtracts one to present
         * months 1 to 12.
         */
        public int getMes() {return this.getCalendario().get(Calendar.MONTH)+1;}

        public int getAnyo() {return this.getCalendario().get(Calendar.YEAR);}

       	/**
       	 * Out-of-range values are not rejected; the lenient calendar rolls them into neighbouring
       	 * months or years when the date is next read.
       	 */
       	public void setDia(int dia) {this.getCalendario().set(Calendar.DAY_OF_MONTH,dia);}

	public void setMes(int mes) 	{this.getCalendario().set(Calendar.MONTH,mes-1);}

	public void setAnyo(int anyo) 	{this.getCalendario().set(Calendar.YEAR,anyo);}

	/**
	 * Pads day and month to two digits and leaves the year unpadded, so day 7 of month 3 yields
	 * "07/03/" followed by the year.
	 */
	public String toString() {
		String f="";
		int d,m,a;
		d=getCalendario().get(Calendar.DAY_OF_MONTH);
		m=getCalendario().get(Calendar.MONTH)+1;
		a=getCalendario().get(Calendar.YEAR);
		f += (d<10?"0"+d:d);
		f += "/";
		f += (m<10?"0"+m:m);
		f += "/"+a;
		return f;
	}

	public String toString(String separador) {
		String f="";
		int d,m,a;
		d=getCalendario().get(Calendar.DAY_OF_MONTH);
		m=getCalendario().get(Calendar.MONTH)+1;
		a=getCalendario().get(Calendar.YEAR);
		f += (d<10?"0"+d:d);
		f += separador;
		f += (m<10?"0"+m:m);
		f += separador+a;
		return f;
	}

	/**
	 * Local order gives day, month, year; any other tipo reverses it to year, month, day with the
	 * same padding.
	 */
	public String toString(String separador,int tipo) {
		String f="";
		int d,m,a;
		d=getCalendario().get(Calendar.DAY_OF_MONTH);
		m=getCalendario().get(Calendar.MONTH)+1;
		a=getCalendario().get(Calendar.YEAR);
		if(tipo==FORMATO_LOCAL) {
			f += (d<10?"0"+d:d);
			f += separador;
			f += (m<10?"0"+m:m);
			f += separador+a;
		} else {
			f+=a;
			f+= separador;
			f+= (m<10?"0"+m:m);
			f+= separador;
			f+= (d<10?"0"+d:d);
		}	
		return f;
	}

	public String toString(char separador) {
		String f="";
		int d,m,a;
		d=getCalendario().get(Calendar.DAY_OF_MONTH);
		m=getCalendario().get(Calendar.MONTH)+1;
		a=getCalendario().get(Calendar.YEAR);
		f += (d<10?"0"+d:d);
		f += separador;
		f += (m<10?"0"+m:m);
		// Kept apart from the year because separador+a would add the char code to the year as ints
		// before anything reached the string.
		f += separador;
		f += a;
		return f;
	}

	public String toString(char separador,int tipo) {
		String f="";
		int d,m,a;
		d=getCalendario().get(Calendar.DAY_OF_MONTH);
		m=getCalendario().get(Calendar.MONTH)+1;
		a=getCalendario().get(Calendar.YEAR);
		if(tipo==FORMATO_LOCAL) {
			f += (d<10?"0"+d:d);
			f += separador;
			f += (m<10?"0"+m:m);
			f += separador;
			f += a;
		} else {
			f+=a;
			f+= separador;
			f+= (m<10?"0"+m:m);
			f+= separador;
			f+= (d<10?"0"+d:d);
		}
		return f;
	}

	/**
	 * The separator is fixed by tipo: a slash for local order, a dash for year-first order.
	 */
	public String toString(int tipo) {
		String f="";
		int d,m,a;
		d=getCalendario().get(Calendar.DAY_OF_MONTH);
		m=getCalendario().get(Calendar.MONTH)+1;
		a=getCalendario().get(Calendar.YEAR);
		if(tipo==FORMATO_LOCAL) {
			f += (d<10?"0"+d:d);
			f += "/";
			f += (m<10?"0"+m:m);
			f += "/"+a;
		} else {
			f+=a;
			f+= "-";
			f+= (m<10?"0"+m:m);
			f+= "-";
			f+= (d<10?"0"+d:d);
		}
		return f;
	}

    /**
     * Expects the Monday-based index computed in toStringLarga, 0 for Monday up to 6 for Sunday;
     * any other value gives the empty string.
     */
    private String diaSemana(int d) {
         String s="";
         switch(d) {
            case 0: s="Lunes";break;
            case 1: s="Martes";break;
            case 2: s="Miercoles";break;
            case 3: s="Jueves";break;
            case 4: s="Viernes";break;
            case 5: s="Sabado";break;
            case 6: s="Domingo";break;
         }
        return s;
   }

    /**
     * Keys are Calendar's zero-based month constants, so callers pass the raw MONTH value without
     * adding one.
     */
    private String nombreMes(int m) {
         String s="";
         switch(m) {
            case Calendar.JANUARY: s="Enero";break;
            case Calendar.FEBRUARY: s="Febrero";break;
            case Calendar.MARCH: s="Marzo";break;
            case Calendar.APRIL: s="Abril";break;
            case Calendar.MAY: s="Mayo";break;
            case Calendar.JUNE: s="Junio";break;
            case Calendar.JULY: s="Julio";break;
            case Calendar.AUGUST: s="Agosto";break;
            case Calendar.SEPTEMBER: s="Septiembre";break;
            case Calendar.OCTOBER: s="Octubre";break;
          case Calendar.NOVEMBER: s="Noviembre";break;
          case Calendar.DECEMBER: s="Diciembre";break;
         }
        return s;
   }
    /**
     * Takes the first three letters of the Spanish name, for example "Sep" from Septiembre and
     * "May" from Mayo.
     */
    private String nombreMesAbreviado(int m) {
        return nombreMes(m).substring(0,3);
   }


    /**
     * Joins the weekday name, the unpadded day, " de ", the month name and " del " with the year.
     */
    public String toStringLarga() {
		String f="";
		int d,m,a;
		// DAY_OF_WEEK starts at Sunday (1); shift so that Monday is 0
		d=(getCalendario().get(Calendar.DAY_OF_WEEK)+5)%7;
		m=getCalendario().get(Calendar.MONTH);
		a=getCalendario().get(Calendar.YEAR);
		f +=this.diaSemana(d);
                f+=" ";
		f += getCalendario().get(Calendar.DAY_OF_MONTH);
		f += " de ";
                f+=this.nombreMes(m);
                f+=" del "+a;
		return f;
    }

    /**
     * Uses a two-digit day, the abbreviated month name and the year, all joined by dashes.
     */
    public String toStringMedia() {
		String f="";
		int d,m,a;
		d=getCalendario().get(Calendar.DAY_OF_MONTH);
		m=getCalendario().get(Calendar.MONTH);
		a=getCalendario().get(Calendar.YEAR);
		f += (d<10?"0"+d:d);
		f += "-";
                f+=this.nombreMesAbreviado(m);
                f+="-"+a;
		return f;
    }

	/**
	 * Splits the text the same way as parsePrivado. It passes m-1 because the three-int
	 * constructor takes a zero-based month, and on failure it falls back to 0 the same way.
	 */
	public static Fecha parse(String f) {
		int d,m,a;m=0;d=0;a=0;
		try {
			if(f.indexOf("/")>=0) {
				d=Integer.parseInt(f.substring(0,f.indexOf("/")));
				m=Integer.parseInt(f.substring(f.indexOf("/")+1,f.lastIndexOf("/")));
				a=Integer.parseInt(f.substring(f.lastIndexOf("/")+1,f.length()));
			} else if(f.indexOf("-")>=0) {
				d=Integer.parseInt(f.substring(0,f.indexOf("-")));
				m=Integer.parseInt(f.substring(f.indexOf("-")+1,f.lastIndexOf("-")));
				a=Integer.parseInt(f.substring(f.lastIndexOf("-")+1,f.length()));
			}
		} catch(Exception e) {}
		return new Fecha(d,m-1,a);
	}

    /**
     * Local tipo reads the day first; any other tipo reads the year first and the day last. Only
     * this overload prints the exception message to standard output; the fallback to 0 is
     * unchanged.
     */
    public static Fecha parse(String f,int tipo) {
		int d,m,a;m=0;d=0;a=0;
		try {
			if(tipo==FORMATO_LOCAL) {
				if(f.indexOf("/")>=0) {
					d=Integer.parseInt(f.substring(0,f.indexOf("/")));
					m=Integer.parseInt(f.substring(f.indexOf("/")+1,f.lastIndexOf("/")));
					a=Integer.parseInt(f.substring(f.lastIndexOf("/")+1,f.length()));
				} else if(f.indexOf("-")>=0) {
					d=Integer.parseInt(f.substring(0,f.indexOf("-")));
					m=Integer.parseInt(f.substring(f.indexOf("-")+1,f.lastIndexOf("-")));
					a=Integer.parseInt(f.substring(f.lastIndexOf("-")+1,f.length()));
				}
			} else {
				if(f.indexOf("/")>=0) {
					a=Integer.parseInt(f.substring(0,f.indexOf("/")));
					m=Integer.parseInt(f.substring(f.indexOf("/")+1,f.lastIndexOf("/")));
					d=Integer.parseInt(f.substring(f.lastIndexOf("/")+1,f.length()));
				} else if(f.indexOf("-")>=0) {
					a=Integer.parseInt(f.substring(0,f.indexOf("-")));
					m=Integer.parseInt(f.substring(f.indexOf("-")+1,f.lastIndexOf("-")));
					d=Integer.parseInt(f.substring(f.lastIndexOf("-")+1,f.length()));
				}
			}
		} catch(Exception e) {
                    System.out.println(e.getMessage());
		}
		return new Fecha(d,m-1,a);
    }



	/**
	 * Only the given separator is searched for; if it is absent all three parts stay 0.
	 */
	public static Fecha parse(String f,char separador) {
		int d,m,a;m=0;d=0;a=0;
		try {
			if(f.indexOf(separador)>=0) {
				d=Integer.parseInt(f.substring(0,f.indexOf(separador)));
				m=Integer.parseInt(f.substring(f.indexOf(separador)+1,f.lastIndexOf(separador)));
				a=Integer.parseInt(f.substring(f.lastIndexOf(separador)+1,f.length()));
			}
		} catch(Exception e) {}
		return new Fecha(d,m-1,a);
	}

    public static Fecha parse(String f,char separador,int tipo) {
		int d,m,a;m=0;d=0;a=0;
		try {
			if(tipo==FORMATO_LOCAL) {
					if(f.indexOf(separador)>=0) {
					d=Integer.parseInt(f.substring(0,f.indexOf(separador)));
					m=Integer.parseInt(f.substring(f.indexOf(separador)+1,f.lastIndexOf(separador)));
					a=Integer.parseInt(f.substring(f.lastIndexOf(separador)+1,f.length()));
				}
			} else {
					if(f.indexOf(separador)>=0) {
					a=Integer.parseInt(f.substring(0,f.indexOf(separador)));
					m=Integer.parseInt(f.substring(f.indexOf(separador)+1,f.lastIndexOf(separador)));
					d=Integer.parseInt(f.substring(f.lastIndexOf(separador)+1,f.length()));
				}
			}
		} catch(Exception e) {}
		return new Fecha(d,m-1,a);
    }

    /**
     * The +1 offsets skip exactly one character, so the separator must be a single character for
     * the month and year to parse.
     */
    public static Fecha parse(String f,String separador,int tipo) {
		int d,m,a;m=0;d=0;a=0;
		try {
			if(tipo==FORMATO_LOCAL) {
					if(f.indexOf(separador)>=0) {
					d=Integer.parseInt(f.substring(0,f.indexOf(separador)));
					m=Integer.parseInt(f.substring(f.indexOf(separador)+1,f.lastIndexOf(separador)));
					a=Integer.parseInt(f.substring(f.lastIndexOf(separador)+1,f.length()));
				}
			} else {
					if(f.indexOf(separador)>=0) {
					a=Integer.parseInt(f.substring(0,f.indexOf(separador)));
					m=Integer.parseInt(f.substring(f.indexOf(separador)+1,f.lastIndexOf(separador)));
					d=Integer.parseInt(f.substring(f.lastIndexOf(separador)+1,f.length()));
				}
			}
		} catch(Exception e) {}
		return new Fecha(d,m-1,a);
    }	
    
	public static Fecha parse(String f,String separador) {
		int d,m,a;m=0;d=0;a=0;
		try {
			if(f.indexOf(separador)>=0) {
				d=Integer.parseInt(f.substring(0,f.indexOf(separador)));
				m=Integer.parseInt(f.substring(f.indexOf(separador)+1,f.lastIndexOf(separador)));
				a=Integer.parseInt(f.substring(f.lastIndexOf(separador)+1,f.length()));
			}
		} catch(Exception e) {}
		return new Fecha(d,m-1,a);
	}
    
	/**
	 * Counts the Monday-first calendar rows spanned by the month of f, working on a clone so f is
	 * untouched. The default covers Tuesday to Friday starts, where every month length from 28 to
	 * 31 needs five rows: a Friday start puts days 1 to 3 in the first row and days 4 to 31 fill
	 * four more.
	 */
	public static int obtenerNumeroDeSemanasDelMes(Fecha f) {
		GregorianCalendar tmp=(GregorianCalendar)f.getCalendario().clone();
		tmp.set(Calendar.DATE,1);
		int iniciomes=tmp.get(Calendar.DAY_OF_WEEK);
		// tmp is a GregorianCalendar, so the Calendar overload is chosen, and that overload leaves
		// tmp unchanged.
		int diasMes=obtenerUltimoDiaDelMes(tmp);
		int nsem=0;
		switch(iniciomes) {
			// Starting on Sunday, day 1 fills the first row alone and days 2 to 29
			// fill four more. Day 30 needs a sixth row.
			case Calendar.SUNDAY:nsem=diasMes>29?6:5;break;
			// Starting on Monday, a 28-day month fills exactly four rows.
			case Calendar.MONDAY:nsem=diasMes>28?5:4;break;
			// Starting on Saturday, days 1 and 2 share the first row and days 3 to 30 fill
			// four more. Only day 31 spills into a sixth row.
			case Calendar.SATURDAY:nsem=diasMes>30?6:5;break;
			default: nsem=5;
		}
		return nsem;
	}

        /**
         * The same rules apply here; c must actually be a GregorianCalendar or the cast throws
         * ClassCastException.
         */
        public static int obtenerNumeroDeSemanasDelMes(Calendar c) {
                GregorianCalendar tmp=(GregorianCalendar)c.clone();
                tmp.set(Calendar.DATE,1);
                int iniciomes=tmp.get(Calendar.DAY_OF_WEEK);
                int diasMes=obtenerUltimoDiaDelMes(tmp);
                int nsem=0;
                switch(iniciomes) {
                        case Calendar.SUNDAY:nsem=diasMes>29?6:5;break;
                        case Calendar.MONDAY:nsem=diasMes>28?5:4;break;
                        case Calendar.SATURDAY:nsem=diasMes>30?6:5;break;
                        default: nsem=5;
                }
                return nsem;
        }

	/**
	 * Moves f itself, which is left on the last day of its original month. Starting on day 31 of
	 * January, add clamps to late February, setting DATE gives February 1, and stepping back one
	 * day returns 31.
	 */
	public static int obtenerUltimoDiaDelMes(Fecha f) {
		f.getCalendario().add(Calendar.MONTH,1);
		f.getCalendario().set(Calendar.DATE,1);
		f.sumarDias(-1);
		return f.getDia();
	}

	public static int obtenerUltimoDiaDelMes(Calendar c) {
                // Copies c's day, zero-based month and year into a new Fecha, so c stays as it was
                // while the copy is moved.
                Fecha f=new Fecha(c.get(Calendar.DATE),c.get(Calendar.MONTH),c.get(Calendar.YEAR));
                f.getCalendario().add(Calendar.MONTH,1);
                f.getCalendario().set(Calendar.DATE,1);
                f.sumarDias(-1);
                return f.getDia();
        }

	/**
	 * add carries across month and year boundaries, and negative counts move backwards.
	 */
	public void sumarDias(int dias) {
		this.getCalendario().add(Calendar.DAY_OF_MONTH,dias);
	}


        public void sumarMeses(int meses) {
                this.getCalendario().add(Calendar.MONTH,meses);
        }

        public void sumarAnyos(int anyos) {
                this.getCalendario().add(Calendar.YEAR,anyos);
        }

	/**
	 * Casts to Fecha, so any other type throws ClassCastException; full instants are compared, so
	 * time of day matters.
	 */
	public int compareTo(Object o) {
		Fecha f=(Fecha)o;
		return this.getCalendario().compareTo(f.getCalendario());
	}

	/**
	 * super.clone copies only the reference to calendario; swapping in a cloned calendar keeps the
	 * copy independent of this object.
	 */
	protected Object clone() throws CloneNotSupportedException {
		Object retValue;
		retValue = super.clone();
		((Fecha)retValue).setCalendario((GregorianCalendar)this.getCalendario().clone());
		((Fecha)retValue).setDia(this.getDia());
		((Fecha)retValue).setMes(this.getMes());
		((Fecha)retValue).setAnyo(this.getAnyo());
		return retValue;
	}
    public GregorianCalendar getCalendario() {
        return calendario;
    }

    public void setCalendario(GregorianCalendar calendario) {
        this.calendario = calendario;
    }
	public long diasDelAnyo(int aa) {
		return (esBisiesto(aa) ? 366 : 365);
	}

	/**
	 * Gregorian rule: divisible by 4 but not by 100, or divisible by 400, so 2000 is a leap year
	 * and 1900 is not.
	 */
	public boolean esBisiesto(int aa) {
		if (aa % 4 == 0 && aa % 100 != 0 ||
			aa % 400 == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * mm is 1-based here, with 2 meaning February, unlike Calendar months; any value other than 2,
	 * 4, 6, 9 or 11 returns 31, including out-of-range numbers.
	 */
	public long diasDelMes(int mm, int aa) {
		if (mm == 4 || mm == 6 || mm == 9 || mm == 11) {
			return 30;
		} else if (mm == 2) {
			if (esBisiesto(aa)) {
				return 29;
			} else {
				return 28;
			}
		} else {
			return 31;
		}
	}

	/**
	 * Counts days elapsed since day 1 of month 1 of 1900, so day 10 of month 2 of 1900 gives 0 +
	 * 31 + 9 = 40. For years before 1900 the year loop adds nothing, leaving only the count within
	 * the year.
	 */
	public long getNumeroDias() {
		long d=0;
		for(int aa=1900;aa<=this.getAnyo()-1; aa++) d+=this.diasDelAnyo(aa);
		for(int mm=1;mm<=this.getMes()-1; mm++) d+=this.diasDelMes(mm, this.getAnyo());
		d+=this.getDia()-1;
		return d;
	}

}
