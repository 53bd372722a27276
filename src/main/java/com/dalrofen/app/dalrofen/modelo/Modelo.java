/*
 * Singleton model that turns server JSON into lists of DatosOferta and DatosProceso, and stores
 * the search parameters, credentials and OAuth tokens. Postal code, distance and both lists are
 * static fields shared by every Modelo object, while login data lives on the instance that
 * getInstance returns. Each load method clears its list and then appends one entry per JSON
 * element, replacing fields of certain lengths with "  -". The lists are returned by reference, so
 * anyone who holds one sees each reload.
 */
package com.dalrofen.app.dalrofen.modelo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Modelo implements IModelo {

    //ATRIBUTOS PAR MODELO
    private static Modelo singleton = null;

    /**
     * These fields are static, unlike the login fields below, so any Modelo object reads and
     * writes the same search parameters and lists.
     */
    private static String codigoPostal;
    private static String distancia;
    private static ArrayList<DatosProceso> listadoProcesos = new ArrayList<DatosProceso>();
    private static ArrayList<DatosOferta> listadoOfertas = new ArrayList<DatosOferta>();

    private String email;
    private String password;
    private String latitud;
    private String longitud;

    private String access_token;
    private String refresh_token;

    //FUNCION GETINSTANCE
    public static Modelo getInstance() {

        // The first call creates the object, and every later call returns that same object.
        if (singleton==null){

            singleton = new Modelo();
        }
        return singleton;
    }

    //FUNCIONES PARA OFERTA
    @Override
    public ArrayList<DatosOferta> obtieneListaOfertas() {

        // Returns the list itself, so a later cargarListaOfertas clears and refills what the
        // caller already holds.
        return listadoOfertas;
    }

    @Override
    public ArrayList<DatosProceso> obtieneListaProcesos() {

        return listadoProcesos;
    }

    /**
     * The position must lie within the current list, or ArrayList.get throws
     * IndexOutOfBoundsException. After a reload, a position saved earlier may point to a different
     * offer.
     */
    @Override
    public DatosOferta obtenerOferta(int posicion) {

        return listadoOfertas.get(posicion);
    }

    @Override
    public DatosProceso obtenerProceso(int posicion) {

        return listadoProcesos.get(posicion);
    }

    @Override
    public String getCodigoPostal() {

        return codigoPostal;
    }

    @Override
    public void setCodigoPostal(String codigoPostal) {

        Modelo.codigoPostal = codigoPostal;
    }

    @Override
    public String getDistancia() {

        return distancia;
    }

    @Override
    public void setDistancia(String distancia) {

        Modelo.distancia = distancia;
    }

    /**
     * The argument must be a JSONObject; any other type makes the cast throw ClassCastException,
     * which is not caught. Because the list is cleared first, a missing ofertas array leaves it
     * empty. A missing key in element n keeps the n offers parsed before it, since getString
     * throws JSONException and the loop stops.
     */
    @Override
    public void cargarListaOfertas(Object peticionBusquedaEnJSONObject) {
        JSONArray ofertas = null;

        listadoOfertas.clear();

        try {
            ofertas = ((JSONObject) peticionBusquedaEnJSONObject).getJSONArray("ofertas");

            // Parseo de los datos, creo un objeto DatosOfeta para cada uno de ellos, y lo añado
            // al arrayList de ofertas
            for (int i = 0; i < ofertas.length(); i++) {
                JSONObject c = ofertas.getJSONObject(i);

                // Obtengo todos los campos
                String titulo = c.getString("titulo");
                String empresa = c.getString("empresa");
                String contrato = c.getString("contrato");
                String localidad = c.getString("localidad");
                String provincia = c.getString("provincia");
                String fechaPublicacion = c.getString("fechaPublicacion");

                String sectorActividad = c.getString("sectorActividad");
                String centroTrabajo = c.getString("centroTrabajo");
                String puesto = c.getString("puesto");
                String categoria = c.getString("categoria");

                String fechaCaducidad = c.getString("fechaCierrePublicacion");
                String salario = c.getString("salario") + "€";

                // The id field is appended to a fixed base, so an offer with id 42 gets a link
                // ending in /oferta/ver/42.
                String url = "http://www.ofertas-empleo.example/app.php/oferta/ver/" + c.getString("id");

                // Si no viene el campo relleno, damos a dicho campo valor "-" para rellenar el hueco
                if (fechaCaducidad.length() == 1) {
                    // A value whose length equals the checked number is replaced by "  -":
                    // fechaCaducidad and contrato at length 1, the others at length 2. Because
                    // salario already carries the appended euro sign, a one-character salary "5"
                    // becomes "5€", with length 2, and is replaced, while an empty salary gives
                    // "€", with length 1, and is kept.
                    fechaCaducidad = "  -";
                }
                if (contrato.length() == 1) {
                    contrato = "  -";
                }
                if (salario.length() == 2) {
                    salario = "  -";
                }
                if (puesto.length() == 2) {
                    puesto = "  -";
                }
                if (categoria.length() == 2) {
                    categoria = "  -";
                }
                if (centroTrabajo.length() == 2) {
                    centroTrabajo = "  -";
                }
                if (sectorActividad.length() == 2) {
                    sectorActividad = "  -";
                }

                // Arguments follow DatosOferta's constructor order, which differs from the order
                // the fields are read in; swapping two String arguments would still compile.
                listadoOfertas.add(new DatosOferta(titulo, empresa, sectorActividad, fechaPublicacion, centroTrabajo,
                        puesto, categoria, fechaCaducidad, contrato, salario, url, localidad, provincia));
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same cast, clearing and replacement rules as cargarListaOfertas, but on the
     * procesos array, with three extra fields per element: perfil, fechaInscrito and estado.
     */
    @Override
    public void cargarListaProcesos(Object peticionProcesosEnJSONObject) {
        JSONArray procesos = null;

        listadoProcesos.clear();

        try {
            procesos = ((JSONObject) peticionProcesosEnJSONObject).getJSONArray("procesos");

            // Parseo de los datos, creo un objeto DatosProceso para cada uno de ellos, y lo añado
            // al arrayList de procesos
            for (int i = 0; i < procesos.length(); i++) {
                JSONObject c = procesos.getJSONObject(i);

                // Obtengo todos los campos
                String titulo = c.getString("titulo");
                String empresa = c.getString("empresa");
                String contrato = c.getString("contrato");
                // localidad and provincia are read and discarded, yet getString still throws if
                // either is missing, so every element must carry both.
                c.getString("localidad");
                c.getString("provincia");
                String fechaPublicacion = c.getString("fechaPublicacion");

                String sectorActividad = c.getString("sectorActividad");
                String centroTrabajo = c.getString("centroTrabajo");
                String puesto = c.getString("puesto");
                String categoria = c.getString("categoria");

                String fechaCaducidad = c.getString("fechaCierrePublicacion");
                String salario = c.getString("salario") + "€";

                String url = "http://www.ofertas-empleo.example/app.php/oferta/ver/" + c.getString("id");

                String perfil = c.getString("perfil");
                String fecha_inscripcion = c.getString("fechaInscrito");
                String estado = c.getString("estado");

                // Si no viene el campo relleno, damos a dicho campo valor "-" para rellenar el hueco
                if (fechaCaducidad.length() == 1) {
                    fechaCaducidad = "  -";
                }
                if (contrato.length() == 1) {
                    contrato = "  -";
                }
                if (salario.length() == 2) {
                    salario = "  -";
                }
                if (puesto.length() == 2) {
                    puesto = "  -";
                }
                if (categoria.length() == 2) {
                    categoria = "  -";
                }
                if (centroTrabajo.length() == 2) {
                    centroTrabajo = "  -";
                }
                if (sectorActividad.length() == 2) {
                    sectorActividad = "  -";
                }

                // Here url is the last constructor argument, while DatosOferta takes it before
                // localidad and provincia.
                listadoProcesos.add(new DatosProceso(titulo, empresa, sectorActividad, fechaPublicacion, centroTrabajo,
                        puesto, categoria, fechaCaducidad, contrato, salario, perfil, fecha_inscripcion, estado, url));
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //FUNCIONES PARA LOGIN
    @Override
    public String getEmail() {

        // The login fields belong to the instance, but since getInstance always returns the same
        // object they act app-wide.
        return email;
    }

    @Override
    public void setEmail(String email) {

        this.email = email;
    }

    @Override
    public String getPassword() {

        return password;
    }

    @Override
    public void setPassword(String password) {

        this.password = password;
    }

    /**
     * The argument must be the response body as a String, not a JSONObject, or the cast throws
     * ClassCastException. The method returns true only when both tokens are present.
     */
    @Override
    public boolean login(Object peticionLoginEnJSONObject) {
        boolean valor = false;

        JSONObject obj = null;

        try {
            //OBTENCIÓN DE LOS TOKENS ENVIADOS
            obj = new JSONObject((String) peticionLoginEnJSONObject);

            // access_token is assigned before refresh_token is read, so a response that has only
            // access_token overwrites the stored access token, keeps the old refresh token and
            // returns false.
            access_token=obj.getString("access_token");
            refresh_token=obj.getString("refresh_token");

            valor=true;

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return valor;
    }

    @Override
    public String getLatitud() {

        return latitud;
    }

    @Override
    public void setLatitud(String latitud) {

        this.latitud = latitud;
    }

    @Override
    public String getLongitud() {

        return longitud;
    }

    @Override
    public void setLongitud(String longitud) {

        this.longitud = longitud;
    }

    @Override
    public String getAccess_token() {

        return access_token;
    }

    @Override
    public void setAccess_token(String access_token) {

        this.access_token = access_token;
    }

    @Override
    public String getRefresh_token() {

        return refresh_token;
    }

    @Override
    public void setRefresh_token(String refresh_token) {

        this.refresh_token = refresh_token;
    }
}
