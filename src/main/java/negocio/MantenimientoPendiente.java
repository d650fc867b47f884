package negocio;

import java.util.Vector;

/**
 * Copy of a Mantenimiento that also records which frequencies (in months) fall due in the current
 * month, counted from the machine's registration month.
 */
public class MantenimientoPendiente extends Mantenimiento{
	
	 Vector<Integer> v;//guarda las frecuencias (en meses) que coinciden con el mes actual
    Vector<Integer> vfrec;// es utilizado para guardar las frecuencias que hay en esta clase
    //asignado en el constructor
    //FAlta es la fecha de alta de la maquina
    Fecha f,fechaAlta;
	
	/**
	 * f and fechaAlta must not be null, because calcular reads their months. vfrec starts with m's own
	 * frequency; addFrecuencia can add more.
	 */
	public MantenimientoPendiente(Mantenimiento m,Fecha f,Fecha fechaAlta){
		this.f=f;
		this.fechaAlta=fechaAlta;
		setIdMantenimiento(m.getIdMantenimiento());
		setIdPerfil(m.getIdPerfil());
		setIdKilometraje(m.getIdKilometraje());
		setIdMaquina(m.getIdMaquina());
		setFechaMantenimiento(m.getFechaMantenimiento());
		setFrecuenciaMantenimiento(m.getFrecuenciaMantenimiento());
		setHorasMantenimiento(m.getHorasMantenimiento());
		setKmMantenimiento(m.getKmMantenimiento());
		setImporteMantenimiento(m.getImporteMantenimiento());
		setDescuentoMantenimiento(m.getDescuentoMantenimiento());
		v=new Vector<Integer>(6);
		vfrec=new Vector<Integer>(6);
		vfrec.add(m.getFrecuenciaMantenimiento());
		// Runs last so v is filled before any check or cleanup.
		calcular();
	}
	public void addFrecuencia(int frec){
		vfrec.add(frec);
	}
	/**
	 * Months from the registration month to the current month, kept in 1..12; the same month
	 * counts as 12. Example: registration 10, current 2 gives 2-10=-8, then 4, so v = {1,2,4}.
	 */
	public void calcular(){
		int mesAlta=0;
		int mesHoy=0;
		
		
		mesAlta=fechaAlta.getMes();
		mesHoy=f.getMes();
		int resultado=mesHoy-mesAlta;
		if(resultado<=0){
			resultado=resultado+12;
		}
		// Each case adds the divisors of resultado, i.e. the frequencies whose period ends this
		// month. v is never cleared here, so each call appends again.
		switch(resultado){
			case 1:
		        	v.add(1);
		            break;
		        case 2:
		        	v.add(1);
		        	v.add(2);
		            break;
		        case 3:
		        	v.add(1);
		        	v.add(3);
		            break;
		        case 4:
		        	v.add(1);
		        	v.add(2);
		        	v.add(4);
		            break;
		        case 5:
		        	v.add(1);
		        	v.add(5);
		            break;
		        case 6:
		        	v.add(1);
		        	v.add(2);
		        	v.add(3);
		        	v.add(6);
		            break;
		        case 7:
		        	v.add(1);
		        	v.add(7);
		            break;
		        case 8:
		        	v.add(1);
		        	v.add(2);
		        	v.add(4);
		        	v.add(8);
		             break;
		        case 9:
		        	v.add(1);
		        	v.add(3);
		        	v.add(9);
		             break;
		        case 10:
		        	v.add(1);
		        	v.add(2);
		        	v.add(5);
		        	v.add(10);
		             break;
		        case 11:
		        	v.add(1);
		        	v.add(11);
		            break;
		        case 12:
		        	v.add(1);
		        	v.add(2);
		        	v.add(3);
		        	v.add(4);
		        	v.add(6);
		        	v.add(12);
		             break;
		         // Reached only when a month lies outside 1..12; v then stays empty.
		         default:
		        	break;
		      
		}
	}
	/**
	 * Keeps in vfrec only the frequencies found in v.
	 */
	public void borrarFrecuencias(){
		//borra todas las frecuencias que no corresponden
		int i=0;
		while(i<vfrec.size()){
			int n=vfrec.get(i);
			// i advances only when an element is kept, since a removal shifts the next element
			// into position i.
			if(!v.contains(n)){
				// Boxed so Vector removes by value, not by index. All earlier entries are kept
				// ones, so the first match is the one at i.
				vfrec.remove(new Integer(n));
			}else{
				i++;
			}
		}
	}
	/**
	 * True only if the frequency falls due this month and this maintenance has it.
	 */
	public boolean comprobarFrecuencias(int frecuencia){
		if(v.contains(frecuencia)){
			if(vfrec.contains(frecuencia)){
				return true;//La frecuencia esta en ese mes
			}
			
		}
		return false;//La frecuencia no esta en ese mes,o no tiene esa frecuencia
			
	}
	/**
	 * posicion must be in 0..tamanoVector()-1, or Vector throws ArrayIndexOutOfBoundsException.
	 */
	public int getFrecuencia(int posicion){
		return vfrec.get(posicion);
	}
	public int tamanoVector(){
		return vfrec.size();
	}
	
}
