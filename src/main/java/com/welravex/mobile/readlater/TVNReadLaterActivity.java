/*
 * Shows the saved read-later list: on each resume it reloads the stored items from
 * TVNReadLaterPersistenceManager into a TVNReadLaterAdapter and shows or hides an empty-state
 * text. A tap opens the item's detail layout with its contentId as a parameter, and a long press
 * opens an options dialog for sharing or deleting. Deleting removes the item from storage, keeps
 * it in mContentBackup and shows a snackbar whose undo action writes it back at its old position
 * and reloads the list. onCreate must bind the views and attach the adapter before onResume calls
 * supplyContent, which casts the list's adapter.
 */
package com.welravex.mobile.readlater;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.contentlist.TVNContentListView;
import com.welravex.mobile.helpers.TVNDialogOptions;
import com.welravex.mobile.helpers.TVNSocial;
import com.welravex.mobile.helpers.TVNSocialHelper;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.views.TVNTextView;
import com.welravex.support.tracking.TrackingManager;

import java.util.HashMap;
import java.util.List;

public class TVNReadLaterActivity extends TVNActivity
{
	private CoordinatorLayout mCoordinatorView;
	private TVNContentListView mContentListView;
	private TVNTextView mTextReadLaterNoContent;
	/**
	 * Holds the item removed by the most recent delete from the dialog, so the snackbar's undo
	 * action can write it back; each delete replaces it.
	 */
	private TVNContent mContentBackup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tvnreadlater_screen);
		// Views are bound before setUps runs, because setUps attaches listeners and the adapter to
		// mContentListView.
		findViews();
		setUps();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.read_later);
		// Runs on every resume rather than once in onCreate, so items saved or removed on other
		// screens show up when the user returns here.
		supplyContent(mContentListView);
	}
	
	private void findViews()
	{
		this.mContentListView = (TVNContentListView) findViewById(R.id.lv_content_list_readlater);
		this.mCoordinatorView = (CoordinatorLayout) findViewById(R.id.cl_main_content_readlater);
		this.mTextReadLaterNoContent = (TVNTextView) findViewById(R.id.tv_text_view_nocontent);
	}

	private void setUps()
	{
		setSupportActionBar((Toolbar) findViewById(R.id.tb_toolbar_readlater));
		
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
		
		setListViewListeners(mContentListView);
	
		if (mContentListView == null)
			return;
		
		this.mContentListView.setAdapter(new TVNReadLaterAdapter());
	}
	

	private <T extends ListView> void supplyContent(T contentList)
	{
		// The cast relies on setUps having attached a TVNReadLaterAdapter; the list is reread from
		// preferences on each call.
		TVNReadLaterAdapter adapter = (TVNReadLaterAdapter) (contentList.getAdapter());
		TVNReadLaterPersistenceManager readlaterManager = TVNReadLaterPersistenceManager.getInstance();
		List<TVNContent> contents = readlaterManager.getAllReadLaterNews(getApplicationContext());

		// The persistence manager returns null when nothing has ever been stored, and an empty
		// list after the last item was deleted; both cases show the empty-state text.
		if (contents == null || contents.size() == 0)
			this.mTextReadLaterNoContent.setVisibility(View.VISIBLE);
		else
			this.mTextReadLaterNoContent.setVisibility(View.GONE);
		
		adapter.setReadLaterNews(contents);
	}

	private <T extends ListView> void setListViewListeners(T contentList)
	{
		contentList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (!(view instanceof TVNReadLaterCellView))
					return;
				
				TVNReadLaterCellView cellView = (TVNReadLaterCellView) view;
				TVNContent content = cellView.getContent();
				
				//	Nos movemos
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				// The detail screen gets the content's id in the URL-style params built from this
				// map, and the content object itself is passed alongside.
				paramsMap.put("contentId", content.getContentId());
				String params = TVNUrlHelper.getParamRepresentationForMap(paramsMap);
				navigate(TVNReadLaterActivity.this, "TVN_LAYOUT_DETAIL", params, content, null);
			}
		});
		
		contentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (!(view instanceof TVNReadLaterCellView))
					return false;
				
				TVNReadLaterCellView cellView = (TVNReadLaterCellView) view;
				TVNContent content = cellView.getContent();

				TVNDialogOptions dialogOptions = new TVNDialogOptions(TVNReadLaterActivity.this);
				setDialogListener(dialogOptions, content, position);
				dialogOptions.showDialog();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
	}

	
	private void setDialogListener(TVNDialogOptions dialogOptions, final TVNContent content, final int newsPressedPosition)
	{
		// Share data is built once per long press from the pressed content and reused by each
		// share option of the menu.
		final TVNSocial shareContent = new TVNSocial();
		shareContent.setContentId(content.getContentId());
		shareContent.setText(content.getTitle());
		shareContent.setUrl(content.getShareUrl());

		dialogOptions.setMenu(R.menu.menu_tvnreadlater);
		dialogOptions.setOnClickElement(new TVNDialogOptions.OnClickElement()
		{
			@Override
			public void onClickElement(MenuItem item)
			{
				switch (item.getItemId())
				{
					case R.id.action_share_content_facebook:
						TVNSocialHelper.shareContent(TVNReadLaterActivity.this, shareContent, TVNSocialHelper.TVNSocialType.Facebook);
						break;
					case R.id.action_share_content_twitter:
						TVNSocialHelper.shareContent(TVNReadLaterActivity.this, shareContent, TVNSocialHelper.TVNSocialType.Twitter);
						break;
					case R.id.action_delete_content:
						//	Vamos a eliminar la noticia del menu
						TVNReadLaterPersistenceManager readLaterManager = TVNReadLaterPersistenceManager.getInstance();
						// Deletion matches by content id and broadcasts the change; the list is
						// then reread from storage rather than edited in the adapter, so the
						// screen and storage stay in step.
						readLaterManager.deleteFromReadLaterNewsWithBroadcast(content, getApplicationContext());
						//	Guardamos backup
						mContentBackup = content;
						//	Listo los nuevos datos de la BBDD
						List<TVNContent> readLaterList = readLaterManager.getAllReadLaterNews(getApplicationContext());
						//	El único contenido es el que eliminamos
						if (readLaterList.size() == 0)
						{
							// Deleting the only saved item leaves "[]" in preferences, which reads
							// back as an empty list, so this branch shows the empty-state text.
							if (mTextReadLaterNoContent != null)
								mTextReadLaterNoContent.setVisibility(View.VISIBLE);
						}
						//	Añadimos contenidos el adapter
						if (mContentListView.getAdapter() instanceof TVNReadLaterAdapter)
						{
							((TVNReadLaterAdapter) mContentListView.getAdapter()).setReadLaterNews(readLaterList);

							// The pressed row's position goes to the snackbar so undo can reinsert
							// the item at the same index.
							showSnackBar(newsPressedPosition);
						}
						break;
					case R.id.action_share_content_whatsapp:
						TVNSocialHelper.shareContent(TVNReadLaterActivity.this, shareContent, TVNSocialHelper.TVNSocialType.Whatsapp);
						break;
				}
			}
		});
	}
	
	
	private void showSnackBar(final int newsPressedPosition)
	{
		Snackbar bar = Snackbar.make(this.mCoordinatorView, R.string.tvn_readlater_snackbar_delete, Snackbar.LENGTH_LONG);
		bar.setAction(R.string.tvn_readlater_snackbar_undo, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{	
				// Undo writes mContentBackup back at newsPressedPosition, so an item deleted from
				// row 2 returns to index 2, and the adapter is then refilled from storage.
				if (mContentBackup == null)
					return;
				
				//	Guardamos elemento
				TVNReadLaterPersistenceManager.getInstance().saveInReadLaterNewsWithBroadcast(mContentBackup, getApplicationContext(), newsPressedPosition);
				//	Quitamos mensaje "No hay Noticias"
				mTextReadLaterNoContent.setVisibility(View.GONE);
				//	Añadimos el backup al adapter
				if (mContentListView.getAdapter() instanceof TVNReadLaterAdapter)
				{
					TVNReadLaterPersistenceManager readLaterManager = TVNReadLaterPersistenceManager.getInstance();
					((TVNReadLaterAdapter) mContentListView.getAdapter()).setReadLaterNews(readLaterManager.getAllReadLaterNews(getApplicationContext()));
				}
			}
		});
		bar.show();
	}
	
}
