/*
 * Copies one offer from the shared model into the offer detail view, and opens other screens.
 * mostrarOfertaDetalle looks up the DatosOferta at the given index and passes its eleven fields to
 * the view, one setter each. The navigation methods launch a screen with no parameters. Each
 * passes this presenter, as returned by AppMediador, as the origin.
 */
package com.dalrofen.app.dalrofen.presentador;

import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.modelo.DatosOferta;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.vista.IVistaOfertaDetalle;

public class PresentadorOfertaDetalle implements IPresentadorOfertaDetalle {

    @Override
    public void mostrarOfertaDetalle(int posicion) {

        AppMediador appMediador = AppMediador.getInstance();
        IVistaOfertaDetalle vistaOfertaDetalle = appMediador.getVistaOfertaDetalle();
        IModelo modelo = appMediador.getModelo();
        // oferta is used without a null check, so the model must return an offer for every index
        // the view passes in.
        DatosOferta oferta = modelo.obtenerOferta(posicion);
        // Pasamos los datos a la vista
        vistaOfertaDetalle.setTituloOferta(oferta.getTitulo());
        vistaOfertaDetalle.setEmpresa(oferta.getEmpresa());
        vistaOfertaDetalle.setSectorActividad(oferta.getSector_actividad());
        vistaOfertaDetalle.setFechaPublicacion(oferta.getFecha_publicacion());
        vistaOfertaDetalle.setCentroTrabajo(oferta.getCentro_trabajo());
        vistaOfertaDetalle.setPuesto(oferta.getPuesto());
        vistaOfertaDetalle.setCategoria(oferta.getCategoria());
        vistaOfertaDetalle.setFechaCaducidad(oferta.getFecha_caducidad());
        vistaOfertaDetalle.setSalario(oferta.getSalario());
        vistaOfertaDetalle.setTipoContrato(oferta.getContrato());
        vistaOfertaDetalle.setURL(oferta.getUrl());
    }

    @Override
    public void lanzarOfertaMaestro() {
        AppMediador appMediador = AppMediador.getInstance();
        // No Bundle is needed, since the offer list reads its data from the model in
        // mostrarOfertaMaestro.
        appMediador.launchActivity(appMediador.getVistaParaOfertaMaestro(),appMediador.getPresentadorOfertaDetalle(),null);
    }

    @Override
    public void lanzarLogin() {
        AppMediador appMediador = AppMediador.getInstance();
        appMediador.launchActivity(appMediador.getVistaParaLogin(),appMediador.getPresentadorOfertaDetalle(),null);
    }

    @Override
    public void lanzarBuscar() {
        AppMediador appMediador = AppMediador.getInstance();
        appMediador.launchActivity(appMediador.getVistaParaBuscar(),appMediador.getPresentadorOfertaDetalle(),null);
    }

}
