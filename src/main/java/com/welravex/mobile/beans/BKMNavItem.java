package com.welravex.mobile.beans;

import java.util.List;

/**
 * Objeto que ofrecerá la navegación (menu principal) de la App
 */
public class BKMNavItem {

    /**
     * ID de la navegación.
     */
    public String mNavId;

    /**
     * Nombre de la navegación
     */
    public String mNavName;

    /**
     * ID del layout de la navegación.
     */
    public String mNavLayoutId;

    /**
     * Datos a utilizar por el Layout
     */
    public String mNavLayoutDatas;

    /**
     * Imagen de la navegación
     */
    public String mNavImageUrl;

    /**
     * Icono
     */
    public String mIconName;

    /**
     * Indica si el contenido se debe o no mostrar como opción para el usuario
     */
    public boolean mNavActive;

    /**
     * Indica si la navegación se encuentra bloqueada.
     */
    public boolean mNavIsBlock;

    /**
     * Texto a desplegar sobre el banner de bloqueo.
     */
    public String mNavBlockMessage;

    /**
     * URL de acción de la navegación
     */
    public String mNavActionUrl;

    /**
     * A child navigation tree.
     */
    public List<BKMNavItem> mNavChilds;
}
