/*
 * Contract for the offer detail presenter: show one offer by index and navigate.
 */
package com.dalrofen.app.dalrofen.presentador;

public interface IPresentadorOfertaDetalle {
    void mostrarOfertaDetalle(int posicion);
    void lanzarOfertaMaestro();
    void lanzarLogin();
    void lanzarBuscar();
}
