/*
 * Contract for the search screen's presenter: prefill the form, download offers and navigate.
 */
package com.dalrofen.app.dalrofen.presentador;

public interface IPresentadorBuscar {
    void lanzarOfertaMaestro();
    void lanzarLogin();
    void descargarOfertas();
    void mostrarBuscar();
}
