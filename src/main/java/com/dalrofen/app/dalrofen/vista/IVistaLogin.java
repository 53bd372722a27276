/*
 * Contract of the login screen: read the typed email and password, and show alerts and a progress
 * indicator.
 */
package com.dalrofen.app.dalrofen.vista;

public interface IVistaLogin {
	public String getEmail();
	public String getPassword();
	
	public void mostrarAlerta(String mensaje);
	public void mostrarProgreso(String mensaje);
	public void eliminarProgreso();
}
