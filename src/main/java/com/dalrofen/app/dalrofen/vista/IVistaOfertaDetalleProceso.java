/*
 * Contract of the detail screen for an offer the user has applied to. It has the same string
 * setters as the plain offer detail, plus registration date, registration state and profile.
 */
package com.dalrofen.app.dalrofen.vista;

public interface IVistaOfertaDetalleProceso {
	public void setTituloOferta(String tituloOferta);
	public void setEmpresa(String empresa);
	public void setSectorActividad(String sectorActividad);
	public void setFechaPublicacion(String fechaPublicacion);
	public void setFechaCaducidad(String fechaCaducidad);
	public void setPuesto(String puesto);
	public void setCentroTrabajo(String centroTrabajo);
	public void setCategoria(String categoria);
	public void setTipoContrato(String tipoContrato);
	public void setSalario(String salario);
	public void setFechaInscripcion(String fechaInscripcion);
	public void setEstadoInscripcion(String estadoInscripcion);
	public void setPerfil(String perfil);
	public void setURL(String url);
}
