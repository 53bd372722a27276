/*
 * Contract for the offer list presenter: show offers and open one by index.
 */
package com.dalrofen.app.dalrofen.presentador;

public interface IPresentadorOfertaMaestro {
    void mostrarOfertaMaestro();
    void lanzarOfertaDetalle(int posicion);
    void lanzarLogin();
    void lanzarBuscar();
}
