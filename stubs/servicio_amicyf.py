#!/usr/bin/env python3
"""Stand-in for the AmiCYF SOAP web service that the program calls (org.tempuri.AmiCYFSoap).

The real service (a .NET ASMX service that gives the readings taken by measuring devices)
is outside code; this small replacement answers its two operations from a data file.

Start:   python3 stubs/servicio_amicyf.py [puerto] [fichero_lecturas]
         puerto defaults to 8089, fichero_lecturas to lecturas.csv beside this script.
         Listens on 127.0.0.1 only; endpoint http://127.0.0.1:<puerto>/AmiCYF.asmx
         (that address goes in table webservice, row id=1, column Dir).

Data file (UTF-8, ';'-separated, first line is the header), one reading per row:
    parabd;tipo;fecha;hora;valor
    caldera1;Temperatura humos;2024-03-05;10:00:00;182.5
  parabd = data source (device), tipo = kind of reading, fecha = yyyy-mm-dd, hora = HH:MM:SS.
  The file is read again on every request.

SOAP 1.1, document/literal, namespace http://tempuri.org/, SOAPAction "http://tempuri.org/<op>".

conexionCorrecta(parabd)
  request:  <conexionCorrecta xmlns="http://tempuri.org/"><parabd>caldera1</parabd></conexionCorrecta>
  response: <conexionCorrectaResponse xmlns="http://tempuri.org/">
              <conexionCorrectaResult>true</conexionCorrectaResult></conexionCorrectaResponse>
  true only when parabd has at least one row in the data file.

obtenerValores(parabd, fechaini, fechafin, horaini, horafin, listadatobrutotipoinfo)
  request:  <obtenerValores xmlns="http://tempuri.org/"><parabd>..</parabd><fechaini>..</fechaini>
              <fechafin>..</fechafin><horaini>..</horaini><horafin>..</horafin>
              <listadatobrutotipoinfo>..</listadatobrutotipoinfo></obtenerValores>
  fechaini/fechafin: dd/MM/yyyy or yyyy-MM-dd; horaini/horafin: HH:MM or HH:MM:SS.
  listadatobrutotipoinfo: the kinds wanted, separated by ';' (e.g. "Temperatura humos;CO2").
  Takes the readings of parabd whose kind is listed and whose instant lies between
  fechaini horaini and fechafin horafin (both ends included).
  response: <obtenerValoresResponse xmlns="http://tempuri.org/">
              <obtenerValoresResult>TEXT</obtenerValoresResult></obtenerValoresResponse>
  TEXT: one line per instant, oldest first, lines separated by "\n":
      dd/MM/yyyy HH:MM:SS;tipo=valor;tipo=valor
  kinds in the order of the request; empty text when there is no reading.
  A date or hour in another form gives a SOAP fault (soap:Client, HTTP 500).
"""

import csv
import os
import sys
from datetime import datetime
from http.server import HTTPServer, BaseHTTPRequestHandler
from xml.etree import ElementTree
from xml.sax.saxutils import escape

NS_SOAP = "http://schemas.xmlsoap.org/soap/envelope/"
NS = "http://tempuri.org/"
RUTA = "/AmiCYF.asmx"

fichero_lecturas = os.path.join(os.path.dirname(os.path.abspath(__file__)), "lecturas.csv")


def leer_lecturas():
    with open(fichero_lecturas, encoding="utf-8", newline="") as f:
        return [fila for fila in csv.DictReader(f, delimiter=";")]


def instante(fecha, hora):
    fecha, hora = fecha.strip(), hora.strip()
    for formato in ("%d/%m/%Y", "%Y-%m-%d"):
        try:
            dia = datetime.strptime(fecha, formato)
            break
        except ValueError:
            pass
    else:
        raise ValueError("fecha no valida: %r" % fecha)
    for formato in ("%H:%M:%S", "%H:%M"):
        try:
            h = datetime.strptime(hora, formato)
            return dia.replace(hour=h.hour, minute=h.minute, second=h.second)
        except ValueError:
            pass
    raise ValueError("hora no valida: %r" % hora)


def conexion_correcta(p):
    return "true" if any(f["parabd"] == p["parabd"] for f in leer_lecturas()) else "false"


def obtener_valores(p):
    desde = instante(p["fechaini"], p["horaini"])
    hasta = instante(p["fechafin"], p["horafin"])
    tipos = [t.strip() for t in p["listadatobrutotipoinfo"].split(";") if t.strip()]
    por_instante = {}
    for f in leer_lecturas():
        if f["parabd"] != p["parabd"] or f["tipo"] not in tipos:
            continue
        momento = instante(f["fecha"], f["hora"])
        if desde <= momento <= hasta:
            por_instante.setdefault(momento, {})[f["tipo"]] = f["valor"].strip()
    lineas = []
    for momento in sorted(por_instante):
        valores = por_instante[momento]
        lineas.append(";".join([momento.strftime("%d/%m/%Y %H:%M:%S")] +
                               ["%s=%s" % (t, valores[t]) for t in tipos if t in valores]))
    return "\n".join(lineas)


OPERACIONES = {"conexionCorrecta": conexion_correcta, "obtenerValores": obtener_valores}


def sobre(cuerpo):
    return ('<?xml version="1.0" encoding="utf-8"?>'
            '<soap:Envelope xmlns:soap="%s"><soap:Body>%s</soap:Body></soap:Envelope>'
            % (NS_SOAP, cuerpo)).encode("utf-8")


class Manejador(BaseHTTPRequestHandler):

    def do_POST(self):
        if self.path != RUTA:
            self.send_error(404)
            return
        datos = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        try:
            cuerpo = ElementTree.fromstring(datos).find("{%s}Body" % NS_SOAP)
            peticion = list(cuerpo)[0]
            operacion = peticion.tag.split("}")[-1]
            parametros = {hijo.tag.split("}")[-1]: (hijo.text or "") for hijo in peticion}
            resultado = OPERACIONES[operacion](parametros)
        except Exception as e:
            self.responder(500, sobre('<soap:Fault><faultcode>soap:Client</faultcode>'
                                      '<faultstring>%s</faultstring></soap:Fault>'
                                      % escape("%s: %s" % (type(e).__name__, e))))
            return
        self.responder(200, sobre('<%sResponse xmlns="%s"><%sResult>%s</%sResult></%sResponse>'
                                  % (operacion, NS, operacion, escape(resultado), operacion, operacion)))

    def responder(self, codigo, contenido):
        self.send_response(codigo)
        self.send_header("Content-Type", "text/xml; charset=utf-8")
        self.send_header("Content-Length", str(len(contenido)))
        self.end_headers()
        self.wfile.write(contenido)


if __name__ == "__main__":
    puerto = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    if len(sys.argv) > 2:
        fichero_lecturas = sys.argv[2]
    HTTPServer(("127.0.0.1", puerto), Manejador).serve_forever()
