/*
 * Contract of the main screen, which only needs to show an alert message.
 */
package com.dalrofen.app.dalrofen.vista;

public interface IVistaPrincipal {
	public void mostrarAlerta(String mensaje);
}
