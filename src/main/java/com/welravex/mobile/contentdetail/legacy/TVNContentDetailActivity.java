package com.welravex.mobile.contentdetail.legacy;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.R;
import com.welravex.mobile.beans.BKMContent;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.beans.TVNObject;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.helpers.TVNSocial;
import com.welravex.mobile.helpers.TVNSocialHelper;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.readlater.TVNReadLaterPersistenceManager;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Activity para desplegar el contenido detallado
 */
public class TVNContentDetailActivity extends TVNActivity implements TVNContentDetailView.TVNContentDetailInterface {

    //region Atributos

    private TVNContentDetailView mContentDetailView;

    /**
     * May be null if the layout lacks the coordinator; the snackbar helpers then show nothing.
     */
    private CoordinatorLayout mCoordinator;
    //@endregion Atributos

    /**
     * Informacion referente al contenido abierto
     */
    private TVNContent mContent;

    //region Activity Methods

    /**
     * Configuramos el toolbar como action bar, con el boton de ir atrás
     */
    private void mountToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    //endregion Activity Methods


    //region Private Methods

    /**
     * Obtenemos el tipo de contenido como String
     *
     * @param item No puede ser null.
     * @return String para el tipo del contenido.
     */
    private String getType(Object item) {
        // A String is taken as a content id. In both branches the type is derived from the id, and
        // any other item type yields null.
        if (item instanceof String) {
            return BKMContent.getContentType((String) item);
        } else if (item instanceof TVNContent) {
            return BKMContent.getContentType(((TVNContent) item).getContentId());
        } else {
            return null;
        }
    }

    /**
     * Seteamos datos y condiciones para desplegar el contenido con los datos especificados en la vista asociada
     * Como el contenido enviado puede ser de diferente tipo se trabaja con <b>Object</b>
     *
     * @param item Parametro con informacion de comienzo para definir el tipo de dato especifico.
     */
    private void drawContent(Object item) {
        RelativeLayout contentContainer = (RelativeLayout) findViewById(R.id.view_content_detail);
        // A null type leaves the container untouched, but the menu is still invalidated below.
        String contentType = getType(item);

        // Dependiendo del tipo de contenido definimos el tipo de vista a usar:
        if (contentType != null) {
            // Creamos el contenido de acuerdo al tipo de contenido (segun la lista de BKMContent)
            if (contentType.equalsIgnoreCase("POL")) {
                // Only "POL", in any letter case, gets the poll view. Every other type, including
                // unknown ones, uses the WebView view.
                mContentDetailView = new TVNContentDetailPOLView(this);
            } else {
                mContentDetailView = new TVNContentDetailALLView(this);
            }

            // Agregamos el listener para la interaccion con la vista cargada.
            // La vista no llama directamente al activity sino mediante interfaces (MVP)
            mContentDetailView.setContentDetailInterface(this);

            // Le enviamos el contenido o el id para pedir el contenido
            mContentDetailView.setContent(item);
            // Agregamos el view
            contentContainer.removeAllViews();
            // removeAllViews runs first, so a second drawContent replaces the detail view instead
            // of stacking another one.
            contentContainer.addView(mContentDetailView);
        }

        // Invalidamos el menu para que actualice los servicios de acuerdo al contenido
        invalidateOptionsMenu();
    }

    /**
     * Definimos el estado del mensaje de error, para que se vea o no.
     * El mensaje de error se maneja en el activity para tener un solo mensaje; la vista
     * solo notifica el evento al activity.
     *
     * @param show
     */
    private void drawError(boolean show) {
        // Siempre sacamos el loading
        showLoading(false, true);

        // The error text is optional in the layout. Without it, only the loading indicator is
        // cleared.
        TextView errorMessage = (TextView) findViewById(R.id.tv_error_message_contentdetail_activity);
        if (errorMessage != null) {
            errorMessage.setVisibility((show) ? View.VISIBLE : View.GONE);
        }
    }


    //endregion Private Methods

    //region Activity Overrides

    /**
     * Creamos la actividad y dibujamos el contenido recibido o el indicado por sus parametros
     *
     * @param savedInstanceState Ingresa los datos iniciales que se necesitan para crear la actividad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // layoutData, a serialized TVNContent, takes priority. Layout params are used only when it
        // is absent, and they must carry contentId or the error message is shown.
        super.onCreate(savedInstanceState);

        // Cargamos el layout de la Activity (desde el framework):
        setContentView(R.layout.activity_tvncontentdetail_screen);

        // Encontramos el coordinator para los SnackBar
        mCoordinator = (CoordinatorLayout) findViewById(R.id.coordinator_content_list);

        // Configuramos el toolbar
        mountToolbar();

        // Variable que guarda el layoutData, si es que lo tiene
        String layoutData = this.getLayoutDatas();

        // Verificamos si este activity trajo informacion de contenido
        if (layoutData != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<TVNContent>() {
            }.getType();
            // Gson maps JSON fields onto TVNContent by name; fields missing from the JSON keep
            // their defaults.
            TVNContent content = gson.fromJson(layoutData, type);

            drawContent(content);
            content.getContentId();
        } else {
            // Obtener los parametros de la llamada a este activity
            Map<String, String> params = TVNUrlHelper.getParamRepresentationForString(this.getLayoutParams());
            String contentId = null;

            // Null params are treated the same as a missing contentId.
            if (params != null) {
                contentId = params.get("contentId");
            }
            if (contentId != null) {
                // Si viene con contentId entonces nos vamos por ese camino:
                drawContent(contentId);
            } else {
                // El layoutParams no cumple con el formato, por eso no se puede continuar
                drawError(true);
            }
        }
    }



    //endregion Activity Overrides

    //region AppBar Items & Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu.xml; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tvncontentdetail_activity, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Toggles the content in the read-later list: the current saved state decides whether this
        // saves or deletes.
        if (id == R.id.action_read_later) {
            // Obtenemos el contexto de la aplicacion
            Context context = getApplicationContext();

            // De existir el contenido y el contexto hacemos la accion sobre la clase de tvncontentpersistenceManager
            if (mContent != null && context != null) {
                TVNReadLaterPersistenceManager persistenceManager = TVNReadLaterPersistenceManager.getInstance();
                // Dependiendo si esta o no grabado:
                if (!persistenceManager.isSavedInReadLaterList(mContent, context)) {
                    persistenceManager.saveInReadLaterNewsWithBroadcast(mContent, context);
                    // Mostramos un Snack Bar para mostrar al usuario que se ha realizado la acción
                    showSnackBarSave();
                } else {
                    persistenceManager.deleteFromReadLaterNewsWithBroadcast(mContent, context);
                    // Mostramos un Snack Bar para mostrar al usuario que se ha realizado la acción
                    showSnackBarDelete();
                }
                // Redraws the menu so the read-later icon matches the new state.
                invalidateOptionsMenu();
            }
            // The item is consumed even when no content has loaded yet.
            return true;
        } else if (id == R.id.action_share_content) {
            // Sharing needs a share URL; without one the tap does nothing.
            if (mContent != null && mContent.getShareUrl() != null) {
                TVNSocial content = new TVNSocial();
                content.setContentId(mContent.getContentId());
                content.setText(mContent.getTitle());
                // Le fijamos el shareUrl del contenido
                content.setUrl(mContent.getShareUrl());
                // Cargamos el socialHelper para desplegar las redes sociales
                TVNSocialHelper.shareContent(this, content);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Evitamos los crasheos
        if (mContent == null) {
            // Until a detail view reports content through notifyContent, the menu stays as
            // inflated.
            return super.onPrepareOptionsMenu(menu);
        }

        // Setear el estado del boton de readLater
        TVNReadLaterPersistenceManager persistenceManager = TVNReadLaterPersistenceManager.getInstance();
        // The icon is re-read from the persistence manager each time the menu is prepared, such as
        // after invalidateOptionsMenu.
        if (persistenceManager.isSavedInReadLaterList(mContent, getApplicationContext())) {
            menu.findItem(R.id.action_read_later).setIcon(R.drawable.actionbar_readlater_on);
        } else {
            menu.findItem(R.id.action_read_later).setIcon(R.drawable.actionbar_readlater_off);
        }

        // El readlater siempre se muestra
        menu.findItem(R.id.action_read_later).setVisible(true);

        return true;
    }

    /**
     * Muestra el SnackBar resultado de añadir el item a la lista
     */
    private void showSnackBarSave() {
        if (mCoordinator == null) {
            return;
        }

        Snackbar.make(mCoordinator, R.string.tvn_readlater_snackbar_add, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Muestra el SnackBar resultado de eliminar el item de la lista
     */
    private void showSnackBarDelete() {
        if (mCoordinator == null) {
            return;
        }

        Snackbar.make(mCoordinator, R.string.tvn_readlater_snackbar_delete, Snackbar.LENGTH_SHORT).show();
    }

    //endregion Menu


    //region TVNContentDetailInterface Methods


    @Override
    public void notifyNavigate(String layoutId, String layoutParam, TVNObject layoutData, Bundle bundle) {
        navigate(this, layoutId, layoutParam, layoutData, bundle);
    }

    @Override
    public void notifyNavigate(String url) {
        TVNLayoutManager.getInstance().navigate(this, url);
    }

    @Override
    public void notifyOpenUrl(String url) {
        openUrl(url);
    }

    @Override
    public void notifyContent(TVNContent content) {
        // Se actualiza el contenido
        mContent = content;
        // Y se informa para rehacer el menu mas tarde
        invalidateOptionsMenu();
    }

    @Override
    public void notifyShowLoading(boolean show) {
        showLoading(show, true);
    }

    @Override
    public void notifyShowError(boolean show) {
        drawError(show);
    }

    //endregion TVNContentDetailInterface Methods
}
