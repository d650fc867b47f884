/*
 * Mutable time of day kept as separate hour, minute and second fields. Every setter and the
 * three-argument constructor pass through valida, while stepping and comparison go through a total
 * count of seconds since midnight.
 */
package utilidades.incidencias;

public class Hora {
	//atributos
	int _horas, _minutos, _segundos;
	//constructores
	public Hora(){
		_horas = 0;
		_minutos = 0;
		_segundos = 0;
	}
	
	public Hora(int h, int m, int s){
		_horas = h;
		_minutos = m;
		_segundos = s;
		valida();
	}
	//cambios en los segundos, minutos y horas
	private void valida(){
		// Each field is checked on its own: negatives become 0 and overflow wraps without carrying
		// into the next field, so Hora(25, 70, -3) becomes 01:10:00.
		if(_horas <0)
			_horas = 0;
		else
			_horas = _horas % 24;
		if(_minutos <0)
			_minutos = 0;
		else
			_minutos = _minutos % 60;
		if(_segundos <0)
			_segundos = 0;
		else
			_segundos = _segundos % 60;
	}
	
	public int horas(){
		return _horas;
	}
	
	public int minutos(){
		return _minutos;
	}
	
	public int segundos(){
		return _segundos;
	}
	
	public void horas(int h){
		_horas = h;
		valida();
	}
	
	public void minutos(int m){
		_minutos = m;
		valida();
	}
	
	public void segundos(int s){
		_segundos = s;
		valida();
	}
	
	public void print(){
		if(_horas < 10)
			System.out.print("0");
		System.out.print(_horas + ":");
		if(_minutos < 10)
			System.out.print("0");
		System.out.print(_minutos + ":");
		if(_segundos < 10)
			System.out.print("0");
		System.out.print(_segundos);
	}
	
	/**
	 * Pads each part to two digits, so 9, 5 and 3 give 09:05:03.
	 */
	public String toString(){
		String tiempo = "";
		if(_horas < 10)
			tiempo += "0";
		tiempo += _horas + ":";
		if(_minutos < 10)
			tiempo += "0";
		tiempo += _minutos + ":";
		if(_segundos < 10)
			tiempo += "0";
		tiempo += _segundos;
		return tiempo;
	}
	
	private void deSegundos(long seg){
		// Java's % keeps the sign of the dividend, hence the correction below: calling anterior at
		// 00:00:00 gives -1, which becomes 86399, that is 23:59:59.
		long SPD = ((long)24)*60*60; // (SEGundos Por Día = 24*60*60)
		seg = seg % SPD;
		if(seg < 0)
			seg += SPD;
		_horas = (int)seg/(60*60);
		seg = seg%(60*60);
		_minutos = (int)seg/60;
		_segundos = (int)seg%60;
	}
	
	private long aSegundos(){
		return _horas*60*60 + _minutos*60 + _segundos;
	}
	
	public long segundosDesde(Hora otra){
		return this.aSegundos() - otra.aSegundos();
	}
	
	public void siguiente(){ deSegundos(this.aSegundos()+1); }
	
	public void anterior(){ deSegundos(this.aSegundos()-1); }
	
	public Hora copia(){ return new Hora(_horas, _minutos, _segundos); }
	
	public boolean menorQue(Hora otra) {
		if(this.aSegundos() < otra.aSegundos())
			return true;
		else
			return false;
	}
	
	public boolean igualQue(Hora otra) {
		if(this.aSegundos() == otra.aSegundos())
			return true;
		else
			return false;
	}
	
	public boolean mayorQue(Hora otra) {
		if(this.aSegundos() > otra.aSegundos())
			return true;
		else
			return false;
	}
	
	/**
	 * Expects exactly hh:mm:ss; fewer parts throw an array index exception and non-numeric parts a
	 * NumberFormatException. The receiver's own fields are not used.
	 */
	public Hora parseHora (String hora){
		
		String [] shoras = new String[3];
		shoras = hora.split(":");
		int horas = Integer.parseInt(shoras[0]);
		int minutos = Integer.parseInt(shoras[1]);
		int segundos = Integer.parseInt(shoras[2]);
		
		
		return new Hora(horas, minutos, segundos);
	}
	
	/**
	 * Seconds of both inputs are ignored and the result's are 0; extra minutes carry into hours
	 * and the constructor then wraps the hours, so 23:50 plus 1:20 gives 01:10:00.
	 */
	public Hora sumarHora (Hora h1, Hora h2){
	
		int horas = h1._horas + h2._horas;
		int minutos = h1._minutos + h2._minutos;
		int segundos = 0;
		
		if(minutos >= 60){
			horas += minutos/60;
			minutos = minutos%60;
		}
				
		return new Hora(horas,minutos,segundos);
	}
}
