/*
 * Contract for the login presenter: authenticate, download processes, open the desk.
 */
package com.dalrofen.app.dalrofen.presentador;

public interface IPresentadorLogin {
    void lanzarEscritorio();
    void descargarProcesos();
    void solicitarLogin();
}
