package negocio;

import java.sql.Timestamp;

/**
 * Clase de la gráfica
 */
public class Grafica
{

		/**
		 * There is no no-argument constructor, so every instance is created with all four values.
		 */
		private int idgrafica;
		private int idMaquina;
		/**
		 * A float keeps about seven significant digits. For example, 12345.678 kWh may come back
		 * as 12345.678 or as the nearest representable float.
		 */
		private float valorkwh;
		private Timestamp fecha;
		
		/**
		 * Constructor sobrecargado de la clase gráfica
		 * @param idgrafica id de la gráfica
		 * @param idMaquina id de la máquina
		 * @param valorkwh kwh
		 * @param fecha fecha
		 */
		public Grafica ( int idgrafica, int idMaquina, float valorkwh,Timestamp fecha ) {
			this.idgrafica = idgrafica;
			this.idMaquina = idMaquina;
			this.valorkwh = valorkwh;
			// java.sql.Timestamp is mutable and only the reference is stored. A later setTime on
			// the caller's object changes this record's fecha as well.
			this.fecha = fecha;
		}

		/**
		 * Método que devuelve el id de la gráfica
		 * @return idgrafica
		 */
		public int getidgrafica( ) {
			return idgrafica;
		}

		/**
		 * Método que asigna el id de la gráfica
		 * @param idgrafica id de la gráfica
		 */
		public void setidgrafica( int idgrafica ) {
			this.idgrafica = idgrafica;
		}

		/**
		 * Método que devuelve el id de la máquina
		 * @return idMaquina
		 */
		public int getIdMaquina( ) {
			return idMaquina;
		}

		/**
		 * Método que asigna el id de la máquina
		 * @param idMaquina id de la máquina
		 */
		public void setIdMaquina( int idMaquina ) {
			this.idMaquina = idMaquina;
		}
		
		/**
		 * Método que devuelve los kwh 
		 * @return valorkwh
		 */
		public float getValorkwh( ) {
			return valorkwh;
		}

		/**
		 * Método que asigna los kwh
		 * @param valorkwh kwh
		 */
		public void setValorkwh( float valorkwh ) {
			this.valorkwh = valorkwh;
		}
		
		/**
		 * Método que devuelve la fecha
		 * @return fecha
		 */
		public Timestamp getFecha( ) {
			return fecha;
		}

		/**
		 * Método que asigna la fecha
		 * @param fecha fecha
		 */
		public void setFecha( Timestamp fecha ) {
			this.fecha = fecha;
		}
	}
