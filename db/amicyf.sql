-- Esquema de la base de datos amicyf (MariaDB/MySQL) con los datos iniciales.
-- El servidor ha de arrancar con lower_case_table_names=1: el codigo escribe
-- algunas tablas en mayusculas y minusculas (AparatoMedicion, AparatoMedicion_Valor).
-- No usar NO_AUTO_VALUE_ON_ZERO: el codigo inserta id 0 esperando un id nuevo.
-- Fechas: '1911-01-01' significa "sin fecha".

CREATE DATABASE IF NOT EXISTS amicyf DEFAULT CHARACTER SET utf8;
USE amicyf;

CREATE TABLE IF NOT EXISTS usuario (
  idUsuario INT NOT NULL AUTO_INCREMENT,
  nombreUsuario VARCHAR(255) DEFAULT NULL,
  passUsuario VARCHAR(255) DEFAULT NULL,
  nombreEmpleado VARCHAR(255) DEFAULT NULL,
  AccesoGestionClientes TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGestionMaquinas TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGestionInstalacion TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGestionTecnicos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGestionMateriales TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGestionUsuarios TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGestionConfiguracion TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGestionDispositivos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGestionProtocolos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGestionEmpInstal TINYINT(1) NOT NULL DEFAULT 0,
  AccesoMantCorrectivos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoMantPreventivos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoPlanningContratos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoPlanningPendientes TINYINT(1) NOT NULL DEFAULT 0,
  AccesoPlanningCorrectivos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoPlanningPreventivos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoPlanningTecnicos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoEnergiaGraficas TINYINT(1) NOT NULL DEFAULT 0,
  AccesoEnergiaCalcEficiencia TINYINT(1) NOT NULL DEFAULT 0,
  AccesoEnergiaMantEficiencia TINYINT(1) NOT NULL DEFAULT 0,
  AccesoBuscadorMaquinas TINYINT(1) NOT NULL DEFAULT 0,
  AccesoBuscadorClientes TINYINT(1) NOT NULL DEFAULT 0,
  AccesoExportarDatos TINYINT(1) NOT NULL DEFAULT 0,
  AccesoGenerarInformes TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idUsuario)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS configuracion (
  idConfiguracion INT NOT NULL AUTO_INCREMENT,
  tipoCorrectivo VARCHAR(50) DEFAULT NULL,
  diasContrato INT NOT NULL DEFAULT 0,
  ipc DOUBLE NOT NULL DEFAULT 0,
  costeSalida DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (idConfiguracion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS configuracionincidencia (
  idConfiguracionIncidencia INT NOT NULL AUTO_INCREMENT,
  rango INT NOT NULL DEFAULT 30,
  horaInicio TIME DEFAULT NULL,
  horaFin TIME DEFAULT NULL,
  precioHora DOUBLE NOT NULL DEFAULT 0,
  alerta INT NOT NULL DEFAULT 0,
  PRIMARY KEY (idConfiguracionIncidencia)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS webservice (
  id INT NOT NULL AUTO_INCREMENT,
  Dir VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS datosinstalador (
  idDatosInstalador INT NOT NULL AUTO_INCREMENT,
  nombre VARCHAR(255) DEFAULT NULL,
  cif VARCHAR(50) DEFAULT NULL,
  urlLogo TEXT DEFAULT NULL,
  localidad VARCHAR(255) DEFAULT NULL,
  provincia VARCHAR(255) DEFAULT NULL,
  cp VARCHAR(20) DEFAULT NULL,
  direccion VARCHAR(255) DEFAULT NULL,
  email VARCHAR(255) DEFAULT NULL,
  fax VARCHAR(50) DEFAULT NULL,
  telefono VARCHAR(50) DEFAULT NULL,
  numeroAutorizacion VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idDatosInstalador)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS datosmantenedor (
  idDatosMantenedor INT NOT NULL AUTO_INCREMENT,
  nombre VARCHAR(255) DEFAULT NULL,
  cif VARCHAR(50) DEFAULT NULL,
  urlLogo TEXT DEFAULT NULL,
  localidad VARCHAR(255) DEFAULT NULL,
  provincia VARCHAR(255) DEFAULT NULL,
  cp VARCHAR(20) DEFAULT NULL,
  direccion VARCHAR(255) DEFAULT NULL,
  email VARCHAR(255) DEFAULT NULL,
  fax VARCHAR(50) DEFAULT NULL,
  telefono VARCHAR(50) DEFAULT NULL,
  numautorizacion VARCHAR(255) DEFAULT NULL,
  ExpedidoPor VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idDatosMantenedor)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS mantenedor_autorizado (
  id_mantenedor_autorizado INT NOT NULL AUTO_INCREMENT,
  nombre VARCHAR(255) DEFAULT NULL,
  dni VARCHAR(50) DEFAULT NULL,
  num_autorizacion VARCHAR(255) DEFAULT NULL,
  expedido_por VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id_mantenedor_autorizado)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS certificado (
  idcertificado INT NOT NULL AUTO_INCREMENT,
  numerocertificado VARCHAR(255) DEFAULT NULL,
  id_mantenedor_autorizado INT NOT NULL DEFAULT 0,
  recomendaciones TEXT DEFAULT NULL,
  observaciones TEXT DEFAULT NULL,
  fecha DATE DEFAULT NULL,
  instalacion_idinstalacion INT NOT NULL DEFAULT 0,
  PRIMARY KEY (idcertificado)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS provincia (
  idProvincia INT NOT NULL AUTO_INCREMENT,
  nombreProvincia VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idProvincia)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS localidad (
  idLocalidad INT NOT NULL AUTO_INCREMENT,
  idProvincia INT NOT NULL DEFAULT 0,
  nombreLocalidad VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idLocalidad)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS cliente (
  idCliente INT NOT NULL AUTO_INCREMENT,
  idLocalidad INT NOT NULL DEFAULT 0,
  nombreCliente VARCHAR(255) DEFAULT NULL,
  nifCliente VARCHAR(50) DEFAULT NULL,
  direccionCliente VARCHAR(255) DEFAULT NULL,
  cpCliente VARCHAR(20) DEFAULT NULL,
  telefonoCliente VARCHAR(50) DEFAULT NULL,
  faxCliente VARCHAR(50) DEFAULT NULL,
  mailCliente VARCHAR(255) DEFAULT NULL,
  fechaAltaCliente DATE DEFAULT NULL,
  movilCliente VARCHAR(50) DEFAULT NULL,
  numCuentaCliente VARCHAR(100) DEFAULT NULL,
  observaciones TEXT DEFAULT NULL,
  PRIMARY KEY (idCliente)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS instalacion (
  idInstalacion INT NOT NULL AUTO_INCREMENT,
  idCliente INT NOT NULL DEFAULT 0,
  idLocalidad INT NOT NULL DEFAULT 0,
  idTecnico INT NOT NULL DEFAULT 0,
  nombreInstalacion VARCHAR(255) DEFAULT NULL,
  fechaAltaInstalacion DATE DEFAULT NULL,
  contactoInstalacion VARCHAR(255) DEFAULT NULL,
  telefonoContactoInstalacion VARCHAR(50) DEFAULT NULL,
  administradorInstalacion VARCHAR(255) DEFAULT NULL,
  telefonoAdministradorInstalacion VARCHAR(50) DEFAULT NULL,
  numeroRegistroInstalacion VARCHAR(255) DEFAULT NULL,
  proyectoInstalacion TINYINT(1) NOT NULL DEFAULT 0,
  importeInstalacion DOUBLE DEFAULT 0,
  fechaContratoInstalacion DATE DEFAULT NULL,
  aniosVigenciaInstalacion INT NOT NULL DEFAULT 0,
  direccion VARCHAR(255) DEFAULT NULL,
  cp VARCHAR(20) DEFAULT NULL,
  observaciones TEXT DEFAULT NULL,
  emailAdministrativo VARCHAR(255) DEFAULT NULL,
  idDatosInstalador INT NOT NULL DEFAULT 0,
  idDatosMantenedor INT NOT NULL DEFAULT 0,
  num_usu INT NOT NULL DEFAULT 0,
  claseLocal VARCHAR(255) DEFAULT NULL,
  PotTermic INT NOT NULL DEFAULT 0,
  tipoCale TINYINT(1) NOT NULL DEFAULT 0,
  tipoACS TINYINT(1) NOT NULL DEFAULT 0,
  tipoClima TINYINT(1) NOT NULL DEFAULT 0,
  CertificadoObra VARCHAR(255) DEFAULT NULL,
  Proyectista VARCHAR(255) DEFAULT NULL,
  NumColegiado VARCHAR(255) DEFAULT NULL,
  ColeOficial VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idInstalacion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS ficha_tecnica (
  id_ficha_tecnica INT NOT NULL AUTO_INCREMENT,
  idinstalacion INT NOT NULL DEFAULT 0,
  cal_TipoCalefaccion VARCHAR(255) DEFAULT NULL,
  cal_TipoEvacuacion VARCHAR(255) DEFAULT NULL,
  cal_Material VARCHAR(255) DEFAULT NULL,
  acs_Acumuladores DOUBLE NOT NULL DEFAULT 0,
  acs_NumAcumuladores DOUBLE NOT NULL DEFAULT 0,
  acs_Produccion DOUBLE NOT NULL DEFAULT 0,
  cli_Torre TINYINT(1) NOT NULL DEFAULT 0,
  cli_Circuito TINYINT(1) NOT NULL DEFAULT 0,
  cli_Refrigerante VARCHAR(255) DEFAULT NULL,
  cli_CantidadRefrigerante DOUBLE NOT NULL DEFAULT 0,
  emisores_PotTot INT NOT NULL DEFAULT 0,
  valvulas_Numero INT NOT NULL DEFAULT 0,
  valvulas_Presion DOUBLE NOT NULL DEFAULT 0,
  circuladores_Numero INT NOT NULL DEFAULT 0,
  circuladores_PotTot INT NOT NULL DEFAULT 0,
  combustible_Tipo VARCHAR(255) DEFAULT NULL,
  combustible_Capacidad DOUBLE NOT NULL DEFAULT 0,
  energia_Solar TINYINT(1) NOT NULL DEFAULT 0,
  energia_Biomasa TINYINT(1) NOT NULL DEFAULT 0,
  energia_Geotermica TINYINT(1) NOT NULL DEFAULT 0,
  energia_Otras TINYINT(1) NOT NULL DEFAULT 0,
  energia_Sol_Tipo VARCHAR(255) DEFAULT NULL,
  energia_Sol_Superficie INT NOT NULL DEFAULT 0,
  energia_Sol_Porcentaje DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (id_ficha_tecnica)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS tecnico (
  idTecnico INT NOT NULL AUTO_INCREMENT,
  nombreTecnico VARCHAR(255) DEFAULT NULL,
  movilTecnico VARCHAR(50) DEFAULT NULL,
  emailTecnico VARCHAR(255) DEFAULT NULL,
  nombreUsuarioTecnico VARCHAR(255) DEFAULT NULL,
  passwordTecnico VARCHAR(255) DEFAULT NULL,
  observaciones TEXT DEFAULT NULL,
  Horas DOUBLE NOT NULL DEFAULT 0,
  moduloAccesoPlanificadorWeb TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idTecnico)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS perfil (
  idPerfil INT NOT NULL AUTO_INCREMENT,
  nombrePerfil VARCHAR(255) DEFAULT NULL,
  valorPerfil DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (idPerfil)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS kilometraje (
  idKilometraje INT NOT NULL AUTO_INCREMENT,
  nombreKilometraje VARCHAR(255) DEFAULT NULL,
  valorKilometraje DOUBLE DEFAULT 0,
  PRIMARY KEY (idKilometraje)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS material (
  idMaterial INT NOT NULL AUTO_INCREMENT,
  referenciaMaterial VARCHAR(255) DEFAULT NULL,
  conceptoMaterial VARCHAR(255) DEFAULT NULL,
  descuentoMaterial DOUBLE NOT NULL DEFAULT 0,
  importeMaterial DOUBLE NOT NULL DEFAULT 0,
  -- unidadesMaterial: columna de busqueda admitida por MaterialBD.listadoMateriales(criterio, concepto)
  unidadesMaterial DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (idMaterial)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS protocolo (
  idProtocolo INT NOT NULL AUTO_INCREMENT,
  nombreProtocolo VARCHAR(255) DEFAULT NULL,
  visibilidadProtocolo TINYINT(1) NOT NULL DEFAULT 1,
  PRIMARY KEY (idProtocolo)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS protocolo_caracteristicas (
  idProtocolo_Caracteristicas INT NOT NULL AUTO_INCREMENT,
  idProtocolo INT NOT NULL DEFAULT 0,
  nombreProtocolo_Caracteristicas VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idProtocolo_Caracteristicas)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS protocolo_mantenimientos (
  idProtocolo_Mantenimientos INT NOT NULL AUTO_INCREMENT,
  idProtocolo INT NOT NULL DEFAULT 0,
  nombreProtocolo_Mantenimientos VARCHAR(255) DEFAULT NULL,
  frecuenciaProtocolo_Mantenimientos INT NOT NULL DEFAULT 0,
  energetico TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idProtocolo_Mantenimientos)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS maquina (
  idMaquina INT NOT NULL AUTO_INCREMENT,
  idProtocolo INT NOT NULL DEFAULT 0,
  idInstalacion INT NOT NULL DEFAULT 0,
  numero INT NOT NULL DEFAULT 0,
  tipo VARCHAR(255) DEFAULT NULL,
  nombreMaquina VARCHAR(255) DEFAULT NULL,
  fechaAltaMaquina DATE DEFAULT NULL,
  fechaGarantiaMaquina DATE DEFAULT NULL,
  ControlEnergia TINYINT(1) NOT NULL DEFAULT 0,
  observaciones TEXT DEFAULT NULL,
  PRIMARY KEY (idMaquina)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS maquina_caracteristicas (
  idMaquina_Caracteristicas INT NOT NULL AUTO_INCREMENT,
  idProtocolo_Caracteristicas INT NOT NULL DEFAULT 0,
  idMaquina INT NOT NULL DEFAULT 0,
  valorMaquina_Caracteristicas VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idMaquina_Caracteristicas)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS puestaenmarcha (
  idPuestaEnMarcha INT NOT NULL AUTO_INCREMENT,
  idProtocolo_Mantenimientos INT NOT NULL DEFAULT 0,
  idMaquina INT NOT NULL DEFAULT 0,
  valorpuestaenmarcha VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idPuestaEnMarcha)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS mantenimiento (
  idMantenimiento INT NOT NULL AUTO_INCREMENT,
  idKilometraje INT NOT NULL DEFAULT 0,
  idPerfil INT NOT NULL DEFAULT 0,
  idMaquina INT NOT NULL DEFAULT 0,
  fechaMantenimiento DATE DEFAULT NULL,
  frecuenciaMantenimiento INT NOT NULL DEFAULT 0,
  horasMantenimiento DOUBLE NOT NULL DEFAULT 0,
  kmMantenimiento DOUBLE NOT NULL DEFAULT 0,
  importeMantenimiento DOUBLE NOT NULL DEFAULT 0,
  descuentoMantenimiento DOUBLE NOT NULL DEFAULT 0,
  idTecnico INT NOT NULL DEFAULT 0,
  horaEntrada TIME DEFAULT NULL,
  horaSalida TIME DEFAULT NULL,
  tiempoEstimado DOUBLE NOT NULL DEFAULT 0,
  idIncidencia INT NOT NULL DEFAULT 0,
  PRIMARY KEY (idMantenimiento)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS maquina_mantenimientos (
  idMaquina_Mantenimientos INT NOT NULL AUTO_INCREMENT,
  idProtocolo_Mantenimientos INT NOT NULL DEFAULT 0,
  idMantenimiento INT NOT NULL DEFAULT 0,
  valorMaquina_Mantenimientos VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idMaquina_Mantenimientos)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS preventivos (
  idPreventivo INT NOT NULL AUTO_INCREMENT,
  idMaquina INT NOT NULL DEFAULT 0,
  Frecuencia INT NOT NULL DEFAULT 0,
  fechaPreventivo DATE DEFAULT NULL,
  PRIMARY KEY (idPreventivo)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS correctivo (
  idCorrectivo INT NOT NULL AUTO_INCREMENT,
  idKilometraje INT NOT NULL DEFAULT 0,
  idPerfil INT NOT NULL DEFAULT 0,
  idInstalacion INT NOT NULL DEFAULT 0,
  idTecnico INT NOT NULL DEFAULT 0,
  fechaAceptacionCorrectivo DATE DEFAULT NULL,
  fechaCierreCorrectivo DATE DEFAULT NULL,
  fechaFacturacionCorrectivo DATE DEFAULT NULL,
  incidenciaCorrectivo TEXT DEFAULT NULL,
  solucionCorrectivo TEXT DEFAULT NULL,
  tiempoEstimadoCorrectvio DOUBLE NOT NULL DEFAULT 0,
  contactoCorrectivo VARCHAR(255) DEFAULT NULL,
  horasCorrectivo DOUBLE NOT NULL DEFAULT 0,
  kmCorrectivo DOUBLE NOT NULL DEFAULT 0,
  importeCorrectivo DOUBLE NOT NULL DEFAULT 0,
  descuentoCorrectivo DOUBLE NOT NULL DEFAULT 0,
  disposicionServiciosCorrectivo DOUBLE NOT NULL DEFAULT 0,
  horaEntrada TIME DEFAULT NULL,
  horaSalida TIME DEFAULT NULL,
  salida TINYINT(1) NOT NULL DEFAULT 0,
  fechaIncidencia DATE DEFAULT NULL,
  idIncidencia INT NOT NULL DEFAULT 0,
  asignado TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idCorrectivo)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS maquina_has_correctivo (
  idMaquina_has_Correctivo INT NOT NULL AUTO_INCREMENT,
  idMaquina INT NOT NULL DEFAULT 0,
  idCorrectivo INT NOT NULL DEFAULT 0,
  PRIMARY KEY (idMaquina_has_Correctivo)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS correctivo_has_material (
  idCorrectivo_has_Material INT NOT NULL AUTO_INCREMENT,
  idMaterial INT NOT NULL DEFAULT 0,
  idCorrectivo INT NOT NULL DEFAULT 0,
  unidades DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (idCorrectivo_has_Material)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS incidencia (
  idIncidencia INT NOT NULL AUTO_INCREMENT,
  Tecnico_idTecnico INT NOT NULL DEFAULT 0,
  Instalacion_idInstalacion INT NOT NULL DEFAULT 0,
  fechaIncidencia DATE DEFAULT NULL,
  horaIncidencia TIME DEFAULT NULL,
  tiempoEstimadoIncidencia TIME DEFAULT NULL,
  fechaEntrada DATE DEFAULT NULL,
  fechaRealSalida DATE DEFAULT NULL,
  tiempoRealDuracion TIME DEFAULT NULL,
  PRIMARY KEY (idIncidencia)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- fecha es DATETIME: negocio.Grafica guarda un java.sql.Timestamp
CREATE TABLE IF NOT EXISTS graficas (
  idgrafica INT NOT NULL AUTO_INCREMENT,
  idMaquina INT NOT NULL DEFAULT 0,
  kwh DOUBLE NOT NULL DEFAULT 0,
  fecha DATETIME DEFAULT NULL,
  PRIMARY KEY (idgrafica)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS aparatomedicion (
  idAparatoMedicion INT NOT NULL AUTO_INCREMENT,
  Marca VARCHAR(255) DEFAULT NULL,
  Modelo VARCHAR(255) DEFAULT NULL,
  Version VARCHAR(255) DEFAULT NULL,
  Imagen VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idAparatoMedicion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS aparatomedicion_valor (
  idAparatoMedicion_Valor INT NOT NULL AUTO_INCREMENT,
  idAparatoMedicion INT NOT NULL DEFAULT 0,
  Descripcion VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (idAparatoMedicion_Valor)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS relacionap (
  idRelacionap INT NOT NULL AUTO_INCREMENT,
  idAparatoMedicion_Valor INT NOT NULL DEFAULT 0,
  idProtocolo_Mantenimiento INT NOT NULL DEFAULT 0,
  idAparatoMedicion INT NOT NULL DEFAULT 0,
  idProtocolo INT NOT NULL DEFAULT 0,
  PRIMARY KEY (idRelacionap)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

INSERT IGNORE INTO usuario (idUsuario, nombreUsuario, passUsuario, nombreEmpleado,
  AccesoGestionClientes, AccesoGestionMaquinas, AccesoGestionInstalacion, AccesoGestionTecnicos,
  AccesoGestionMateriales, AccesoGestionUsuarios, AccesoGestionConfiguracion, AccesoGestionDispositivos,
  AccesoGestionProtocolos, AccesoGestionEmpInstal, AccesoMantCorrectivos, AccesoMantPreventivos,
  AccesoPlanningContratos, AccesoPlanningPendientes, AccesoPlanningCorrectivos, AccesoPlanningPreventivos,
  AccesoPlanningTecnicos, AccesoEnergiaGraficas, AccesoEnergiaCalcEficiencia, AccesoEnergiaMantEficiencia,
  AccesoBuscadorMaquinas, AccesoBuscadorClientes, AccesoExportarDatos, AccesoGenerarInformes)
VALUES (1, 'admin', 'admin', 'Administrador',
  1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);

INSERT IGNORE INTO configuracion (idConfiguracion, tipoCorrectivo, diasContrato, ipc, costeSalida)
VALUES (1, 'Abiertos', 30, 0, 0);

INSERT IGNORE INTO configuracionincidencia (idConfiguracionIncidencia, rango, horaInicio, horaFin, precioHora, alerta)
VALUES (1, 30, '08:00:00', '20:00:00', 0, 0);

INSERT IGNORE INTO datosinstalador (idDatosInstalador, nombre, cif, numeroAutorizacion)
VALUES (1, 'Empresa instaladora', '-', '-');

INSERT IGNORE INTO datosmantenedor (idDatosMantenedor, nombre, cif, numautorizacion, ExpedidoPor)
VALUES (1, 'Empresa mantenedora', '-', '-', '-');

INSERT IGNORE INTO webservice (id, Dir)
VALUES (1, 'http://localhost:8089/AmiCYF.asmx');

-- Tecnico "Defecto": la baja de un tecnico le pasa sus incidencias e instalaciones.
INSERT INTO tecnico (nombreTecnico, movilTecnico, emailTecnico, nombreUsuarioTecnico, passwordTecnico, observaciones)
SELECT 'Defecto', '', '', 'Defecto', '', '' FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM tecnico WHERE nombreTecnico = 'Defecto');

-- Provincias de España (50, Ceuta y Melilla): Localidades, Clientes e Instalaciones las necesitan.
SET NAMES utf8;
INSERT IGNORE INTO provincia (idProvincia, nombreProvincia) VALUES
  (1, 'Álava'), (2, 'Albacete'), (3, 'Alicante'), (4, 'Almería'), (5, 'Asturias'),
  (6, 'Ávila'), (7, 'Badajoz'), (8, 'Barcelona'), (9, 'Burgos'), (10, 'Cáceres'),
  (11, 'Cádiz'), (12, 'Cantabria'), (13, 'Castellón'), (14, 'Ceuta'), (15, 'Ciudad Real'),
  (16, 'Córdoba'), (17, 'A Coruña'), (18, 'Cuenca'), (19, 'Girona'), (20, 'Granada'),
  (21, 'Guadalajara'), (22, 'Guipúzcoa'), (23, 'Huelva'), (24, 'Huesca'), (25, 'Illes Balears'),
  (26, 'Jaén'), (27, 'León'), (28, 'Lleida'), (29, 'Lugo'), (30, 'Madrid'),
  (31, 'Málaga'), (32, 'Melilla'), (33, 'Murcia'), (34, 'Navarra'), (35, 'Ourense'),
  (36, 'Palencia'), (37, 'Las Palmas'), (38, 'Pontevedra'), (39, 'La Rioja'), (40, 'Salamanca'),
  (41, 'Santa Cruz de Tenerife'), (42, 'Segovia'), (43, 'Sevilla'), (44, 'Soria'), (45, 'Tarragona'),
  (46, 'Teruel'), (47, 'Toledo'), (48, 'Valencia'), (49, 'Valladolid'), (50, 'Vizcaya'),
  (51, 'Zamora'), (52, 'Zaragoza');
