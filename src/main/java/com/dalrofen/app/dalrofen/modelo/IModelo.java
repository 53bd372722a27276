/*
 * Contract for the app's single data model. It covers the search parameters (postal code,
 * distance, coordinates), the offer and process lists filled from JSON responses, and the
 * credentials and OAuth tokens kept after login.
 */
package com.dalrofen.app.dalrofen.modelo;

import java.util.ArrayList;

public interface IModelo {

    /********************************************************/
    /****************FUNCIONES DE OFERTAS********************/
    /********************************************************/
    ArrayList<DatosOferta> obtieneListaOfertas();

    /**
     * Both lists are indexed by the positions used in obtenerOferta and obtenerProceso, so a
     * position is valid only until the next load.
     */
    ArrayList<DatosProceso> obtieneListaProcesos();
    DatosOferta obtenerOferta(int posicion);

    DatosProceso obtenerProceso(int posicion);

    String getCodigoPostal();

    void setCodigoPostal(String codigoPostal);

    String getDistancia();

    void setDistancia(String distancia);

    /**
     * The load methods take Object, and the implementation decides which concrete type it casts
     * the response to.
     */
    void cargarListaOfertas(Object peticionBusquedaEnJSONObject);

    void cargarListaProcesos(Object peticionProcesosEnJSONObject);

    /********************************************************/
    /*****************FUNCIONES DE LOGIN*********************/
    /********************************************************/
    String getEmail();

    void setEmail(String email);

    String getPassword();

    void setPassword(String password);

    /**
     * Takes the raw login response and reports whether tokens could be read from it;
     * getAccess_token and getRefresh_token then return what it stored.
     */
    boolean login(Object peticionLoginEnJSONObject);

    String getLatitud();

    void setLatitud(String latitud);

    String getLongitud();

    void setLongitud(String longitud);

    String getAccess_token();

    void setAccess_token(String access_token);

    String getRefresh_token();

    void setRefresh_token(String refresh_token);
}
