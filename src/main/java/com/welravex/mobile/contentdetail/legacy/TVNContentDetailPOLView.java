package com.welravex.mobile.contentdetail.legacy;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.beans.TVNPollOption;
import com.welravex.mobile.comunications.TVNContentRequest;
import com.welravex.mobile.comunications.TVNSendVoteRequest;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.helpers.TVNDateHelper;
import com.welravex.mobile.helpers.TVNPollVotedHelper;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.mobile.views.TVNImageView;
import com.welravex.mobile.views.TVNTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Desplega el contenido de tipo Poll o Encuesta
 */
public class TVNContentDetailPOLView extends TVNContentDetailView {

    //region Attributes
    LinearLayout mContainer;

    TVNImageView mImage;

    TVNTextView mTitle;

    TVNTextView mSection;

    TVNTextView mAuthor;

    TVNTextView mPublished;

    TVNTextView mSummary;

    TVNTextView mCloseMessage;

    LinearLayout mOptionsBox;

    // Referencia al contenido que se muestra
    private TVNContent mContent;

    // Bloquea el voto de este contenido mientras se espera la respuesta de un voto enviado.
    private boolean mIsBlockVote;

    //endregion Attributes

    //region Constructor and constructor helpers

    public TVNContentDetailPOLView(Context context) {
        super(context);

        mIsBlockVote = false;
        // Inicializamos la vista
        mountViews(context);
    }

    public TVNContentDetailPOLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsBlockVote = false;
        // Inicializamos la vista
        mountViews(context);
    }

    public TVNContentDetailPOLView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mIsBlockVote = false;
        // Inicializamos la vista
        mountViews(context);
    }

    public TVNContentDetailPOLView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        mIsBlockVote = false;
        // Inicializamos la vista
        mountViews(context);
    }

    //endregion Constructor and constructor helpers

    //region Private Methods

    /**
     * Sobre escribimos el método de creación de las vistas, cargando el layout de la encuesta
     */
    @Override
    protected void mountViews(Context context) {
        LayoutInflater vInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vInflater.inflate(R.layout.content_tvncontent_detail_poll, null);

        // Buscamos todas las vistas
        findViews(view);

        // Agregar el view
        addView(view);
    }

    /**
     * Encontramos todas las vistas a utilizar
     *
     * @param v
     */
    private void findViews(View v) {
        // Every field comes from the poll layout; findViewById gives null for any id the layout
        // lacks.
        mContainer = (LinearLayout) v.findViewById(R.id.ll_poll_container);
        mImage = (TVNImageView) v.findViewById(R.id.iv_poll_image);
        mTitle = (TVNTextView) v.findViewById(R.id.tv_poll_title);
        mSection = (TVNTextView) v.findViewById(R.id.tv_poll_section);
        mAuthor = (TVNTextView) v.findViewById(R.id.tv_poll_author);
        mPublished = (TVNTextView) v.findViewById(R.id.tv_poll_date);
        mSummary = (TVNTextView) v.findViewById(R.id.tv_poll_summary);
        mCloseMessage = (TVNTextView) v.findViewById(R.id.tv_poll_close_message);
        mOptionsBox = (LinearLayout) v.findViewById(R.id.ll_poll_options);
    }

    /**
     * Obtiene la celda de opcion servida en el parametro
     *
     * @param option   TVNPollOption
     * @param isActive Indica si el contenido está o no habilitado para votar
     * @return View
     */
    private View getCellOption(TVNPollOption option, boolean isActive) {
        TVNPollCellOption cell = new TVNPollCellOption(getContext());
        // isActive is the canVote result from updateVotes.
        cell.setOption(option, isActive);
        // Every cell forwards its clicks to sendVote, and mIsBlockVote is the only guard in this
        // class against repeated votes.
        cell.setOnClickItemOption(new TVNPollCellOption.OnClickItemOption() {
            @Override
            public void clickOption(TVNPollOption pollOption) {
                sendVote(pollOption);
            }
        });
        return cell;
    }
    //endregion Private Methods

    //region Comunications Helpers

    /**
     * Se envia el voto a TVN con los datos indicados y se realizan las
     * verificaciones de casos por error
     *
     * @param pollOption
     */
    private void sendVote(TVNPollOption pollOption) {
        // The block is set before the request and cleared in both listeners. Taps while a vote is
        // in flight are dropped, and voting reopens once the server answers.
        if (mIsBlockVote) {
            // La lista se encuentra bloqueada y no se puede hacer el voto,
            // para evitar que se hagan muchos votos se abre este corto circuito
            return;
        } else {
            mIsBlockVote = true;
        }

        // Informamos que se inicio la carga de los datos
        mDelegate.notifyShowLoading(true);

        Map<String, String> queryParams = new HashMap<>();
        // Option cells exist only after drawContent has set mContent, so it is non-null here.
        queryParams.put("contentId", mContent.getContentId());
        queryParams.put("optionId", pollOption.getOptionId());

        TVNSendVoteRequest request = new TVNSendVoteRequest();
        request.setContext(getContext());
        request.setQueryParams(queryParams);
        request.setResponseListener(new TVNServiceRequest.Listener<TVNContent>() {
            @Override
            public void onResponse(TVNContent content) {
                // Informamos que se terminó la carga de los datos
                mDelegate.notifyShowLoading(false);

                // A null response counts as a failed vote, and the local voted list is not
                // updated.
                if (content != null) {
                    // Se actualiza la lista local de polls votados con el contenido votado
                    TVNPollVotedHelper.getInstance().addPollVoted(content.getContentId(), getContext());
                    // Only the vote area is redrawn; mContent and the other fields keep the
                    // content drawn earlier.
                    updateVotes(content);
                    // Se trackea evento del voto efectuado
                    if (mContent != null) {
                        // Tracked with the id of the displayed content, not the returned one.
                        TVNAnalyticsTrackerManager.getTracker().trackEvent("content", "voted", mContent.getContentId(), TVNAnalyticsTrackerManager.IGNORE_VALUE);
                    }
                } else {
                    // Toast - Hubo un error
                    toastVoteError();
                    // Apagamos el loading porque fracasó el voto, y se permite volver a votar
                    mDelegate.notifyShowLoading(false);
                }
                // Cleared after success and after a null response alike.
                mIsBlockVote = false;
            }
        });
        request.setOnErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Toast - Hubo un error
                toastVoteError();
                // Apagamos el loading y se permite volver a votar
                mDelegate.notifyShowLoading(false);
                mIsBlockVote = false;
            }
        });
        request.launchConnection();
    }
    //endregion Comunications Helpers

    //region TVNContentDetailView methods

    /**
     * Carga el contenido de acuerdo al TVN Content enviado en el atributo
     *
     * @param content
     */
    private void drawContent(TVNContent content) {
        // Guardamos el contenido nombrado:
        this.mContent = content;
        // Actualizamos el Delegado con los datos del contenido:
        mDelegate.notifyContent(content);

        // Apagamos el cargador por si se demoró en manejar la informacion:
        mDelegate.notifyShowLoading(false);

        // Ocultamos los mensajes de error
        drawError(false);

        // Mostramos el contenedor de los datos
        mContainer.setVisibility(VISIBLE);


        // Dibujamos la imagen
        if (content.getImageListUrl() != null && content.getImageListUrl().length() > 0) {
            // Each field is shown only when it is non-null and non-empty, and hidden otherwise, so
            // a redraw never leaves a value from earlier content.
            mImage.setVisibility(VISIBLE);
            mImage.setImageUrl(content.getImageListUrl());
        } else {
            mImage.setVisibility(GONE);
        }

        // Dibujamos el titulo
        if (content.getTitle() != null && content.getTitle().length() > 0) {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(content.getTitle());
        } else {
            mTitle.setVisibility(GONE);
        }

        // Dibujamos la seccion de noticia
        if (content.getSectionName() != null && content.getSectionName().length() > 0) {
            mSection.setVisibility(VISIBLE);
            mSection.setText(content.getSectionName());
        } else {
            mSection.setVisibility(GONE);
        }

        // Dibujamos el autor si es que hay
        if (content.getAuthor() != null && content.getAuthor().length() > 0) {
            mAuthor.setVisibility(VISIBLE);
            mAuthor.setText(content.getAuthor());
        } else {
            mAuthor.setVisibility(GONE);
        }

        // Dibujamos el sumario (Html Representation)
        if (content.getSummary() != null && content.getSummary().length() > 0) {
            mSummary.setVisibility(VISIBLE);
            // The summary is HTML and is shown as styled text, not raw tags.
            mSummary.setText(Html.fromHtml(content.getSummary()));
        } else {
            mSummary.setVisibility(GONE);
        }

        // Dibujamos la fecha de publicacion
        if (content.getPublishedDate() != null && content.getPublishedDate().length() > 0) {
            mPublished.setVisibility(VISIBLE);
            // La fecha viene en segundos, se pasa a milisegundos
            String dateFormat = "d/MM/yyyy - h:mm a";
            // The value must be whole seconds as decimal text, since Long.parseLong throws on
            // anything else. For example, "1500000000" becomes 1500000000000 ms.
            String formattedDate = TVNDateHelper.getFormattedDate(Long.parseLong(content.getPublishedDate()) * 1000, dateFormat);
            mPublished.setText(formattedDate);
        } else {
            mPublished.setVisibility(GONE);
        }

        // Actualizamos los votos (si se puede votar o no) independiente a los detalles
        updateVotes(content);
    }

    /**
     * Actualiza los votos que puede desplegar el sistema, independiente al contenido, ya que se puede actualizar por su cuenta
     *
     * @param content TVNContent con el poll, opciones y votos.
     */
    private void updateVotes(TVNContent content) {
        // Without a poll, nothing about votes changes, neither the close message nor the options.
        if (content != null && content.getPoll() != null) {
            // Stays false unless the poll is votable and has not been voted on from this device.
            boolean canVote = false;
            // Solo puede votar si esta marcado en el contenido
            if (content.getPoll().isVotable()) {
                // Revisamos que no se haya votado en este telefono anteriormente.
                if (content.isAlreadyVoted(getContext())) {
                    // Deshabilita y avisa al usuario que ya se había votado
                    if (content.getPoll().getMessageClose() != null && content.getPoll().getMessageClose().length() > 0) {
                        mCloseMessage.setVisibility(VISIBLE);
                        mCloseMessage.setText(content.getPoll().getMessageClose());
                    } else {
                        // Already voted but no close text: the message is hidden and the options
                        // stay inactive.
                        mCloseMessage.setVisibility(GONE);
                    }
                } else {
                    mCloseMessage.setVisibility(GONE);
                    canVote = true;
                }
            } else {
                // Deshabilita de forma obligatoria
                mCloseMessage.setVisibility(VISIBLE);
            }

            // Dibujamos las opciones de voto
            if (content.getPoll().getOptions() != null) {
                // Cleared first, so a redraw after a vote replaces the cells instead of appending
                // them.
                mOptionsBox.removeAllViews();
                for (TVNPollOption option : content.getPoll().getOptions()) {
                    mOptionsBox.addView(getCellOption(option, canVote));
                }
            }
        }
    }

    /**
     * Se vuelve a pedir el contenido por su id para dibujarlo
     *
     * @param content
     */
    @Override
    protected void setContent(TVNContent content) {
        // Only the id is used, and the content is fetched again; content must be non-null.
        setContent(content.getContentId());
    }

    /**
     * Pide el contenido con el id indicado y lo dibuja
     */
    @Override
    protected void setContent(String contentId) {

        // Formamos los parametros para la request
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("contentId", contentId);

        // Empezamos a construir la request con los datos pertinentes
        TVNContentRequest request = new TVNContentRequest();
        request.setContext(getContext());
        request.setQueryParams(queryParams);
        request.setResponseListener(new TVNServiceRequest.Listener<TVNContent>() {
            @Override
            public void onResponse(TVNContent content) {
                // A null response shows the error; a successful draw hides it through drawContent.
                if (content != null) {
                    drawContent(content);
                } else {
                    drawError(true);
                }
            }
        });
        request.setOnErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                drawError(true);
            }
        });
        request.launchConnection();
    }
    //endregion

    //region Class Helpers

    /**
     * Cambia la visibilidad del contenedor y notifica el estado de error al delegado
     *
     * @param show
     */
    private void drawError(boolean show) {
        // Without the container or a delegate, nothing changes and no error is reported.
        if (mContainer != null && mDelegate != null) {
            int visibility = (show) ? View.GONE : View.VISIBLE;
            mContainer.setVisibility(visibility);
        } else {
            return;
        }

        mDelegate.notifyShowError(show);
    }


    /**
     * Generamos el toast correspondiente a un error con el voto.
     */
    private void toastVoteError() {
        // Toast - Hubo un error
        Toast.makeText(getContext(), R.string.tvn_poll_vote_error, Toast.LENGTH_SHORT).show();
    }

    //endregion Class Helpers
}
