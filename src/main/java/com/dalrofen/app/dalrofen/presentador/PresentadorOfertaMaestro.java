/*
 * Shows the offer list held by the shared model, and opens the detail, login or search screens.
 * The offer list view from AppMediador is the origin of every launch. Only the detail launch
 * carries a parameter: the chosen index under "posicion".
 */
package com.dalrofen.app.dalrofen.presentador;

import android.os.Bundle;

import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.vista.IVistaOfertaMaestro;

public class PresentadorOfertaMaestro implements IPresentadorOfertaMaestro {

    @Override
    public void mostrarOfertaMaestro() {
        AppMediador appMediador = AppMediador.getInstance();
        IVistaOfertaMaestro vistaOfertaMaestro = appMediador.getVistaOfertaMaestro();
        IModelo modelo= appMediador.getModelo();
        // The model's list is the one loaded by the last offer download, from either
        // PresentadorPrincipal or PresentadorBuscar.
        vistaOfertaMaestro.setListaOfertas(modelo.obtieneListaOfertas());
    }

    @Override
    public void lanzarOfertaDetalle(int posicion) {
        // obtiene app mediador
        AppMediador appMediador = AppMediador.getInstance();
        // construir Bundle
        Bundle parametros = new Bundle();
        // PresentadorOfertaDetalle.mostrarOfertaDetalle takes an int position, which it passes to
        // modelo.obtenerOferta.
        parametros.putInt("posicion",posicion);
        // lanza próxima actividad
        appMediador.launchActivity(appMediador.getVistaParaOfertaDetalle(),appMediador.getVistaOfertaMaestro(),parametros);
    }

    @Override
    public void lanzarLogin() {
        AppMediador appMediador = AppMediador.getInstance();
        // Login and search open with no parameters.
        appMediador.launchActivity(appMediador.getVistaParaLogin(),appMediador.getVistaOfertaMaestro(),null);
    }

    @Override
    public void lanzarBuscar() {
        AppMediador appMediador = AppMediador.getInstance();
        appMediador.launchActivity(appMediador.getVistaParaBuscar(),appMediador.getVistaOfertaMaestro(),null);
    }
}
