package negocio;

/**
 * Clase de la ficha técnica de la instalación
 */
public class FichaTecnica {
	
	//Variables para la ficha técnica
	
	private int id_ficha_tecnica, idInstalacion;
	//Calefacción
	private String cal_TipoCalefaccion, cal_TipoEvacuacion, cal_Material;
	//ACS
	private float acs_Acumuladores, acs_NumAcumuladores, acs_Produccion;
	//Sistema Circulación
	private boolean cli_Torre, cli_Circuito;
	/**
	 * Values for the climate fields are kept even when both cli_Torre and cli_Circuito are false.
	 * No consistency between the flags and the quantities is enforced.
	 */
	private String cli_Refrigerante; private float cli_CantidadRefrigerante;
	
	//Elementos Emisores
	private int emisores_PotTot;
	
	//Válvula de seguridad
	private int valvulas_Numero; private float valvulas_Presion;
	
	//Circuladores
	private int circuladores_Numero, circuladores_PotTot;
	
	//Combustible
	private String combustible_Tipo; private float combustible_Capacidad;
	
	//Energías alternativa
	private boolean energia_Solar, energia_Biomasa, energia_Geotermica, energia_Otras;
	
	//Energía Solar
	private String energia_Sol_Tipo; private int energia_Sol_Superficie; private float energia_Sol_Porcentaje;

	//Constructor por defecto
	
	/**
	 * Constructor por defecto de la clase FichaTecnica
	 */
	public FichaTecnica() {
	}


	/**
	 * Constructor sobrecargado de la clase FichaTecnica
	 * @param id_ficha_tecnica id de la ficha técnica
	 * @param idInstalacion id de la instalación
	 * @param cal_TipoCalefaccion calefacción
	 * @param cal_TipoEvacuacion evacuación
	 * @param cal_Material material
	 * @param acs_Acumuladores acs
	 * @param acs_NumAcumuladores núm de acs
	 * @param acs_Produccion producción
	 * @param cli_Torre torre
	 * @param cli_Circuito circuito
	 * @param cli_Refrigerante refrigerante
	 * @param cli_CantidadRefrigerante cantidad de refrigerante
	 * @param emisores_PotTot potencia total de los emisores
	 * @param valvulas_Numero número de válvulas
	 * @param valvulas_Presion presión de las válvulas
	 * @param circuladores_Numero número de circuladores
	 * @param circuladores_PotTot potencia total de los circuladores
	 * @param combustible_Tipo tipo de combustible
	 * @param combustible_Capacidad capacidad del combustible
	 * @param energia_Solar energía solar
	 * @param energia_Biomasa energía biomasa
	 * @param energia_Geotermica energía geotérmica
	 * @param energia_Otras otra energía
	 * @param energia_Sol_Tipo energía solar tipo
	 * @param energia_Sol_Superficie energía solar superficie
	 * @param energia_Sol_Porcentaje energía solar porcentaje
	 */
	public FichaTecnica(int id_ficha_tecnica, int idInstalacion, String cal_TipoCalefaccion,
			String cal_TipoEvacuacion, String cal_Material, float acs_Acumuladores, float acs_NumAcumuladores,
			float acs_Produccion, boolean cli_Torre, boolean cli_Circuito, String cli_Refrigerante,
			float cli_CantidadRefrigerante, int emisores_PotTot, int valvulas_Numero, float valvulas_Presion,
			int circuladores_Numero, int circuladores_PotTot, String combustible_Tipo, float combustible_Capacidad,
			boolean energia_Solar, boolean energia_Biomasa, boolean energia_Geotermica, boolean energia_Otras,
			String energia_Sol_Tipo, int energia_Sol_Superficie, float energia_Sol_Porcentaje) {
		// Unlike the constructors of the other classes, this one assigns the fields directly
		// instead of calling the setters. Logic added to a setter will not run for objects built
		// here.
		super();
		this.id_ficha_tecnica = id_ficha_tecnica;
		this.idInstalacion = idInstalacion;
		this.cal_TipoCalefaccion = cal_TipoCalefaccion;
		this.cal_TipoEvacuacion = cal_TipoEvacuacion;
		this.cal_Material = cal_Material;
		// acs_Acumuladores, acs_NumAcumuladores and acs_Produccion are three adjacent float
		// parameters, as are several later pairs. Swapping them positionally compiles without any
		// error.
		this.acs_Acumuladores = acs_Acumuladores;
		// The count is a float, so callers may pass fractional values and nothing rounds them.
		this.acs_NumAcumuladores = acs_NumAcumuladores;
		this.acs_Produccion = acs_Produccion;
		this.cli_Torre = cli_Torre;
		this.cli_Circuito = cli_Circuito;
		this.cli_Refrigerante = cli_Refrigerante;
		this.cli_CantidadRefrigerante = cli_CantidadRefrigerante;
		// emisores_PotTot and circuladores_PotTot are int, so a fractional power must be converted
		// by the caller before it reaches this class.
		this.emisores_PotTot = emisores_PotTot;
		this.valvulas_Numero = valvulas_Numero;
		this.valvulas_Presion = valvulas_Presion;
		this.circuladores_Numero = circuladores_Numero;
		this.circuladores_PotTot = circuladores_PotTot;
		this.combustible_Tipo = combustible_Tipo;
		this.combustible_Capacidad = combustible_Capacidad;
		// The four energy flags are independent. Any combination, including all true or all false,
		// is accepted.
		this.energia_Solar = energia_Solar;
		this.energia_Biomasa = energia_Biomasa;
		this.energia_Geotermica = energia_Geotermica;
		this.energia_Otras = energia_Otras;
		// The solar type, surface and percentage are stored whatever energia_Solar holds. Nothing
		// limits energia_Sol_Porcentaje to 0–100.
		this.energia_Sol_Tipo = energia_Sol_Tipo;
		this.energia_Sol_Superficie = energia_Sol_Superficie;
		this.energia_Sol_Porcentaje = energia_Sol_Porcentaje;
	}

	/**
	 * Método que devuelve el id de la ficha técnica
	 * @return id_ficha_tecnica
	 */
	public int getId_ficha_tecnica() {
		return id_ficha_tecnica;
	}

	/**
	 * Método que asigna el id de la ficha técnica
	 * @param id_ficha_tecnica id de la ficha técnica
	 */
	public void setId_ficha_tecnica(int id_ficha_tecnica) {
		this.id_ficha_tecnica = id_ficha_tecnica;
	}

	/**
	 * Método que devuelve el id de la instalación
	 * @return idInstalacion
	 */
	public int getIdInstalacion() {
		return idInstalacion;
	}

	/**
	 * Método que asigna el id de la instalación
	 * @param idInstalacion id de la instalación
	 */
	public void setIdInstalacion(int idInstalacion) {
		this.idInstalacion = idInstalacion;
	}

	/**
	 * Método que devuelve el tipo de calefacción
	 * @return cal_TipoCalefaccion
	 */
	public String getCal_TipoCalefaccion() {
		return cal_TipoCalefaccion;
	}

	/**
	 * Método que asigna el tipo de calefacción
	 * @param cal_TipoCalefaccion tipo de calefacción
	 */
	public void setCal_TipoCalefaccion(String cal_TipoCalefaccion) {
		this.cal_TipoCalefaccion = cal_TipoCalefaccion;
	}

	/**
	 * Método que devuelve el tipo de evacuación
	 * @return cal_TipoEvacuacion
	 */
	public String getCal_TipoEvacuacion() {
		return cal_TipoEvacuacion;
	}

	/**
	 * Método que asigna el tipo de evacuación
	 * @param cal_TipoEvacuacion tipo de evacuación
	 */
	public void setCal_TipoEvacuacion(String cal_TipoEvacuacion) {
		this.cal_TipoEvacuacion = cal_TipoEvacuacion;
	}

	/**
	 * Método que devuelve el material
	 * @return cal_Material
	 */
	public String getCal_Material() {
		return cal_Material;
	}

	/**
	 * Método que asigna el material
	 * @param cal_Material material
	 */
	public void setCal_Material(String cal_Material) {
		this.cal_Material = cal_Material;
	}

	/**
	 * Método que devuelve los acs
	 * @return acs_Acumuladores
	 */
	public float getAcs_Acumuladores() {
		return acs_Acumuladores;
	}

	/**
	 * Método que asigna los acs
	 * @param acs_Acumuladores acs
	 */
	public void setAcs_Acumuladores(float acs_Acumuladores) {
		this.acs_Acumuladores = acs_Acumuladores;
	}

	/**
	 * Método que devuelve el número de acs
	 * @return acs_NumAcumuladores
	 */
	public float getAcs_NumAcumuladores() {
		return acs_NumAcumuladores;
	}

	/**
	 * Método que asigna el número de acs
	 * @param acs_NumAcumuladores número de acs
	 */
	public void setAcs_NumAcumuladores(float acs_NumAcumuladores) {
		this.acs_NumAcumuladores = acs_NumAcumuladores;
	}

	/**
	 * Método que devuelve la producción de acs
	 * @return acs_Produccion
	 */
	public float getAcs_Produccion() {
		return acs_Produccion;
	}

	/**
	 * Método que asigna la producción de acs
	 * @param acs_Produccion producción de acs
	 */
	public void setAcs_Produccion(float acs_Produccion) {
		this.acs_Produccion = acs_Produccion;
	}

	/**
	 * Método que devuelve si tiene torre
	 * @return cli_Torre
	 */
	public boolean isCli_Torre() {
		return cli_Torre;
	}

	/**
	 * Método que asigna si tiene torre
	 * @param cli_Torre si tiene torre
	 */
	public void setCli_Torre(boolean cli_Torre) {
		this.cli_Torre = cli_Torre;
	}

	/**
	 * Método que devuelve si tiene circuito
	 * @return cli_Circuito
	 */
	public boolean isCli_Circuito() {
		return cli_Circuito;
	}

	/**
	 * Método que asigna si tiene circuito
	 * @param cli_Circuito si tiene circuito
	 */
	public void setCli_Circuito(boolean cli_Circuito) {
		this.cli_Circuito = cli_Circuito;
	}

	/**
	 * Método que devuelve el refrigerante
	 * @return cli_Refrigerante
	 */
	public String getCli_Refrigerante() {
		return cli_Refrigerante;
	}

	/**
	 * Método que asigna el refrigerante
	 * @param cli_Refrigerante refrigerante
	 */
	public void setCli_Refrigerante(String cli_Refrigerante) {
		this.cli_Refrigerante = cli_Refrigerante;
	}

	/**
	 * Método que devuelve la cantidad de refrigerante
	 * @return cli_CantidadRefrigerante
	 */
	public float getCli_CantidadRefrigerante() {
		return cli_CantidadRefrigerante;
	}

	/**
	 * Método que asigna la cantidad de refrigerante
	 * @param cli_CantidadRefrigerante cantidad de refrigerante
	 */
	public void setCli_CantidadRefrigerante(float cli_CantidadRefrigerante) {
		this.cli_CantidadRefrigerante = cli_CantidadRefrigerante;
	}

	/**
	 * Método que devuelve la potencia total de los emisores
	 * @return emisores_PotTot
	 */
	public int getEmisores_PotTot() {
		return emisores_PotTot;
	}

	/**
	 * Método que asigna la potencia total de los emisores
	 * @param emisores_PotTot potencia total de los emisores
	 */
	public void setEmisores_PotTot(int emisores_PotTot) {
		this.emisores_PotTot = emisores_PotTot;
	}

	/**
	 * Método que devuelve el número de válvulas
	 * @return valvulas_Numero
	 */
	public int getValvulas_Numero() {
		return valvulas_Numero;
	}

	/**
	 * Método que asigna el número de válvulas
	 * @param valvulas_Numero número de válvulas
	 */
	public void setValvulas_Numero(int valvulas_Numero) {
		this.valvulas_Numero = valvulas_Numero;
	}

	/**
	 * Método que devuelve la presión de las válvulas
	 * @return valvulas_Presion
	 */
	public float getValvulas_Presion() {
		return valvulas_Presion;
	}

	/**
	 * Método que asigna la presión de las válvulas
	 * @param valvulas_Presion presión de las válvulas
	 */
	public void setValvulas_Presion(float valvulas_Presion) {
		this.valvulas_Presion = valvulas_Presion;
	}

	/**
	 * Método que devuelve el número de circuladores
	 * @return circuladores_Numero
	 */
	public int getCirculadores_Numero() {
		return circuladores_Numero;
	}

	/**
	 * Método que asigna el número de circuladores
	 * @param circuladores_Numero número de circuladores
	 */
	public void setCirculadores_Numero(int circuladores_Numero) {
		this.circuladores_Numero = circuladores_Numero;
	}

	/**
	 * Método que devuelve la potencia total de los circuladores
	 * @return  circuladores_PotTot
	 */
	public int getCirculadores_PotTot() {
		return circuladores_PotTot;
	}

	/**
	 * Método que asigna la potencia total de los circuladores
	 * @param circuladores_PotTot potencia total de los circuladores
	 */
	public void setCirculadores_PotTot(int circuladores_PotTot) {
		this.circuladores_PotTot = circuladores_PotTot;
	}

	/**
	 * Método que devuelve el tipo de combustible
	 * @return combustible_Tipo
	 */
	public String getCombustible_Tipo() {
		return combustible_Tipo;
	}

	/**
	 * Método que asigna el tipo de combustible
	 * @param combustible_Tipo tipo de combustible
	 */
	public void setCombustible_Tipo(String combustible_Tipo) {
		this.combustible_Tipo = combustible_Tipo;
	}

	/**
	 * Método que devuelve  la capacidad del combustible
	 * @return combustible_Capacidad
	 */
	public float getCombustible_Capacidad() {
		return combustible_Capacidad;
	}

	/**
	 * Método que asigna  la capacidad del combustible
	 * @param combustible_Capacidad capacidad del combustible
	 */
	public void setCombustible_Capacidad(float combustible_Capacidad) {
		this.combustible_Capacidad = combustible_Capacidad;
	}

	/**
	 * Método que devuelve si tiene energía solar
	 * @return energia_Solar
	 */
	public boolean isEnergia_Solar() {
		return energia_Solar;
	}

	/**
	 * Método que asigna si tiene energía solar
	 * @param energia_Solar si tiene energía solar
	 */
	public void setEnergia_Solar(boolean energia_Solar) {
		this.energia_Solar = energia_Solar;
	}

		/**
	 * Método que devuelve si tiene energía biomasa
	 * @return energia_Biomasa
	 */
	public boolean isEnergia_Biomasa() {
		return energia_Biomasa;
	}

		/**
	 * Método que asigna si tiene energía biomasa
	 * @param energia_Biomasa si tiene energía biomasa
	 */
	public void setEnergia_Biomasa(boolean energia_Biomasa) {
		this.energia_Biomasa = energia_Biomasa;
	}

		/**
	 * Método que devuelve si tiene energía geotérmica
	 * @return energia_Geotermica
	 */
	public boolean isEnergia_Geotermica() {
		return energia_Geotermica;
	}

		/**
	 * Método que asigna si tiene energía geotérmica
	 * @param energia_Geotermica si tiene energía geotérmica
	 */
	public void setEnergia_Geotermica(boolean energia_Geotermica) {
		this.energia_Geotermica = energia_Geotermica;
	}

		/**
	 * Método que devuelve si tiene otra energía
	 * @return energia_Otras
	 */
	public boolean isEnergia_Otras() {
		return energia_Otras;
	}

		/**
	 * Método que asigna  si tiene otra energía
	 * @param energia_Otras si tiene otra energía
	 */
	public void setEnergia_Otras(boolean energia_Otras) {
		this.energia_Otras = energia_Otras;
	}

	/**
	 * Método que devuelve el tipo de ernergía solar
	 * @return energia_Sol_Tipo
	 */
	public String getEnergia_Sol_Tipo() {
		return energia_Sol_Tipo;
	}

	/**
	 * Método que asigna el tipo de energía solar
	 * @param energia_Sol_Tipo tipo de energía solar
	 */
	public void setEnergia_Sol_Tipo(String energia_Sol_Tipo) {
		this.energia_Sol_Tipo = energia_Sol_Tipo;
	}

	/**
	 * Método que devuelve la superficie de energía solar
	 * @return energia_Sol_Superficie
	 */
	public int getEnergia_Sol_Superficie() {
		return energia_Sol_Superficie;
	}

	/**
	 * Método que asigna la superficie de energía solar
	 * @param energia_Sol_Superficie superficie de energía solar
	 */
	public void setEnergia_Sol_Superficie(int energia_Sol_Superficie) {
		// Surface is an int, so fractional areas cannot be stored here.
		this.energia_Sol_Superficie = energia_Sol_Superficie;
	}

	/**
	 * Método que devuelve el porcentaje de energía solar
	 * @return energia_Sol_Porcentaje
	 */
	public float getEnergia_Sol_Porcentaje() {
		return energia_Sol_Porcentaje;
	}

	/**
	 * Método que asigna el porcentaje de energía solar
	 * @param energia_Sol_Porcentaje porcentaje de energía solar
	 */
	public void setEnergia_Sol_Porcentaje(float energia_Sol_Porcentaje) {
		this.energia_Sol_Porcentaje = energia_Sol_Porcentaje;
	}
	

}
