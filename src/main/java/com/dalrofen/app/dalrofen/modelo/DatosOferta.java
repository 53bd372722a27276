/*
 * Holds one job offer as thirteen strings, all set once by the constructor and read back through
 * getters. There are no setters, so an instance keeps the values it was built with, and nothing
 * here parses or checks them: dates and salary stay as the text they arrive as, and null is
 * accepted for any field.
 */
package com.dalrofen.app.dalrofen.modelo;

/**
 * Una oferta de empleo tal como la carga Modelo.cargarListaOfertas.
 */
public class DatosOferta {

    private String titulo;
    private String empresa;
    private String sector_actividad;
    private String fecha_publicacion;
    private String centro_trabajo;
    private String puesto;
    private String categoria;
    private String fecha_caducidad;
    private String contrato;
    private String salario;
    private String url;
    /**
     * DatosProceso passes null for localidad and provincia, so on an inscription these two getters
     * return null.
     */
    private String localidad;
    private String provincia;

    /**
     * Parameters follow the field order, with url after salario rather than near titulo. Every
     * argument is a String, so a caller that swaps two of them still compiles, and only the wrong
     * field shows it.
     */
    public DatosOferta(String titulo, String empresa, String sector_actividad,
            String fecha_publicacion, String centro_trabajo, String puesto,
            String categoria, String fecha_caducidad, String contrato, String salario,
            String url, String localidad, String provincia) {
        this.titulo = titulo;
        this.empresa = empresa;
        this.sector_actividad = sector_actividad;
        this.fecha_publicacion = fecha_publicacion;
        this.centro_trabajo = centro_trabajo;
        this.puesto = puesto;
        this.categoria = categoria;
        this.fecha_caducidad = fecha_caducidad;
        this.contrato = contrato;
        this.salario = salario;
        this.url = url;
        this.localidad = localidad;
        this.provincia = provincia;
    }

    public String getTitulo() {

        return titulo;
    }

    public String getEmpresa() {

        return empresa;
    }

    public String getSector_actividad() {

        return sector_actividad;
    }

    public String getFecha_publicacion() {

        return fecha_publicacion;
    }

    public String getCentro_trabajo() {

        return centro_trabajo;
    }

    public String getPuesto() {

        return puesto;
    }

    public String getCategoria() {

        return categoria;
    }

    public String getFecha_caducidad() {

        return fecha_caducidad;
    }

    public String getContrato() {

        return contrato;
    }

    public String getSalario() {

        return salario;
    }

    public String getUrl() {

        return url;
    }

    public String getLocalidad() {

        return localidad;
    }

    public String getProvincia() {

        return provincia;
    }
}
