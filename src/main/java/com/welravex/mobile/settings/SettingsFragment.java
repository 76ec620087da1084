/*
 * Shows a preferences screen with one master row and six slave rows of SettingButtonView, hidden
 * behind a progress bar until SettingsPresenter calls the SettingsScreen show methods.
 * onCreateView binds and groups the rows, then builds the presenter over GetNetworkSettingsInfo,
 * which uses a CMSSettingsRepository (SettingsParser plus OkHttpClient) and a SettingsMapper.
 * Turning the master on switches every slave on and disables them, and turning it off enables them
 * again. After every handled click and on pause, switch states are written to
 * SettingsPersistenceManager, keyed by each row's save-state id, and the presenter is then
 * notified.
 */
package com.welravex.mobile.settings;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.welravex.R;
import com.welravex.mobile.settings.data.CMSSettingsRepository;
import com.welravex.mobile.settings.data.SettingsParser;
import com.welravex.mobile.settings.domain.GetNetworkSettingsInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class SettingsFragment extends Fragment implements SettingButtonView.OnSettingButtonClickListener, SettingsScreen {

    @BindView(R.id.master_settings) SettingButtonView masterSettingView;
    @BindView(R.id.slave_1_settings) SettingButtonView liveSettingView;
    @BindView(R.id.slave_2_settings) SettingButtonView trendsSettingView;
    @BindView(R.id.slave_3_settings) SettingButtonView judicialSettingView;
    @BindView(R.id.slave_4_settings) SettingButtonView politicsSettingView;
    @BindView(R.id.slave_5_settings) SettingButtonView coveragesSettingView;
    @BindView(R.id.slave_6_settings) SettingButtonView nationalsSettingView;

    @BindView(R.id.loading_settings) ProgressBar progressBarView;

    /**
     * Kept so that dismissUnsynchronizedMessage can close the indefinite Snackbar shown most
     * recently.
     */
    private Snackbar synchronizedMessage;

    /**
     * Holds the six rows other than master, in display order; it is null after onDetach, and every
     * loop over the slaves depends on it.
     */
    private List<SettingButtonView> slaveButtonViews;
    private SettingsPresenter presenter;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Views are bound first because the presenter receives this screen in bind, and its
        // callbacks use the bound fields.
        initViews(view);

        setupPresenter();

        return view;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);

        // The spinner shows and every row stays hidden until the presenter calls hideProgressBar
        // and the show methods.
        progressBarView.setVisibility(View.VISIBLE);

        // These ids link each row to a key in the SparseBooleanArray that saveSwitchesState writes
        // and enableSlaves reads.
        masterSettingView.setSaveStateId(SettingsPersistenceManager.MASTER);
        liveSettingView.setSaveStateId(SettingsPersistenceManager.LIVE);
        trendsSettingView.setSaveStateId(SettingsPersistenceManager.TRENDS);
        judicialSettingView.setSaveStateId(SettingsPersistenceManager.JUDICIAL);
        politicsSettingView.setSaveStateId(SettingsPersistenceManager.POLITICS);
        coveragesSettingView.setSaveStateId(SettingsPersistenceManager.COVERAGES);
        nationalsSettingView.setSaveStateId(SettingsPersistenceManager.NATIONALS);

        masterSettingView.setVisibility(View.GONE);
        liveSettingView.setVisibility(View.GONE);
        trendsSettingView.setVisibility(View.GONE);
        judicialSettingView.setVisibility(View.GONE);
        politicsSettingView.setVisibility(View.GONE);
        coveragesSettingView.setVisibility(View.GONE);
        nationalsSettingView.setVisibility(View.GONE);

        // The list must exist before setClickListeners loops over it.
        groupSlaveViews();

        setClickListeners();
    }

    private void groupSlaveViews() {
        slaveButtonViews = new ArrayList<>();
        slaveButtonViews.add(liveSettingView);
        slaveButtonViews.add(trendsSettingView);
        slaveButtonViews.add(judicialSettingView);
        slaveButtonViews.add(politicsSettingView);
        slaveButtonViews.add(coveragesSettingView);
        slaveButtonViews.add(nationalsSettingView);
    }

    private void setClickListeners() {
        masterSettingView.setOnSettingButtonClickListener(this);

        for (SettingButtonView sbv : slaveButtonViews)
            sbv.setOnSettingButtonClickListener(this);
    }

    private void setupPresenter() {
        // The dependencies are wired by hand: a new OkHttpClient and parser feed the CMS
        // repository, which together with the mapper backs the use case given to the presenter.
        OkHttpClient okHttpClient = new OkHttpClient();
        SettingsParser parser = new SettingsParser();
        CMSSettingsRepository settingsRepository = new CMSSettingsRepository(parser, okHttpClient);

        SettingsMapper settingsMapper = new SettingsMapper();
        GetNetworkSettingsInfo getSettingsInfo = new GetNetworkSettingsInfo(settingsRepository, settingsMapper);

        presenter = new SettingsPresenter(getSettingsInfo);
        presenter.bind(this, getContext());
    }

    @Override
    public void enableMaster() {
        masterSettingView.enableSwitch();
        masterSettingView.switchOn();

        setSlavesSwitchesOn();
        disableSlaveSwitches();
    }

    private void setSlavesSwitchesOn() {
        for (SettingButtonView sbv : slaveButtonViews)
            sbv.switchOn();
    }

    @Override
    public void enableSlaves(SparseBooleanArray settingSwitchesStates) {
        // The master is switched off but stays enabled. SparseBooleanArray.get returns false for
        // an id with no entry, so a missing state shows that row off; for example, an array
        // holding only LIVE=true turns on live and leaves the other five off.
        masterSettingView.switchOff();
        enableSlaveSwitches();

        for (SettingButtonView sbv : slaveButtonViews) {
            if (settingSwitchesStates.get(sbv.getSaveStateId()))
                sbv.switchOn();
            else
                sbv.switchOff();
        }
    }

    @Override
    public void showUnsynchronizedMessage() {
        // Snackbar needs a view to attach to, so nothing is shown without an activity or a view;
        // the message stays until dismissUnsynchronizedMessage closes it.
        if (getActivity() == null || isDetached() || getView() == null)
            return;

        synchronizedMessage = Snackbar
                .make(getView(),
                        "Tus preferencias están en proceso de sincronización...",
                        Snackbar.LENGTH_INDEFINITE);

        synchronizedMessage.show();
    }

    @Override
    public void dismissUnsynchronizedMessage() {
        if (getActivity() == null || isDetached())
            return;

        // There is nothing to close when no message was ever shown.
        if (synchronizedMessage != null) {
            synchronizedMessage.dismiss();
        }
    }

    private void enableSlaveSwitches() {
        for (SettingButtonView sbv : slaveButtonViews)
            sbv.enableSwitch();
    }

    private void disableSlaveSwitches() {
        for (SettingButtonView sbv : slaveButtonViews)
            sbv.disableSwitch();
    }

    @Override
    public void onClick(SettingButtonView view) {
        // Rows are told apart by view id, so each row in the layout needs a distinct id. Turning
        // the master off enables the slaves again but leaves them on, so the user starts from all
        // selected.
        if (view.getId() == masterSettingView.getId()) {
            if (masterSettingView.isSwitchOn()) {
                masterSettingView.switchOff();
                enableSlaveSwitches();
            } else {
                masterSettingView.switchOn();
                setSlavesSwitchesOn();
                disableSlaveSwitches();
            }
        } else {
            // A tap on a disabled slave, as happens while the master is on, returns here before
            // anything is saved or sent to the presenter.
            if (!view.isSwitchEnabled())
                return;

            if (view.isSwitchOn())
                view.switchOff();
            else
                view.switchOn();
        }

        // Every handled tap stores all seven states first and tells the presenter afterwards.
        saveSwitchesState();

        Log.d("OneSignal", "Switches state has been changed");
        presenter.switchesStateChanged(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("OneSignal", "Layout has been paused");
        // Saving on pause keeps the stored states in line with the screen before the presenter
        // learns that the layout paused; onPause comes before onDetach, so slaveButtonViews is
        // still set here.
        saveSwitchesState();
        presenter.layoutInPauseState(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Detach drops the row listeners, the slave list and the presenter binding, so no click or
        // presenter callback reaches this fragment afterwards.
        freeMemory();
    }

    private void freeMemory() {
        masterSettingView.removeOnSettingButtonClickListener();

        for (SettingButtonView sbv : slaveButtonViews)
            sbv.removeOnSettingButtonClickListener();

        slaveButtonViews = null;
        presenter.unbind();
    }

    private void saveSwitchesState() {
        SettingsPersistenceManager persistenceManager = SettingsPersistenceManager.getInstance();

        // Starts from the stored array instead of a new one, so saved ids other than these seven
        // are kept, and each of the seven is overwritten with its row's current on state.
        SparseBooleanArray switchesStates = persistenceManager.recoverSwitchesState(getContext());

        switchesStates.put(masterSettingView.getSaveStateId(), masterSettingView.isSwitchOn());

        for (SettingButtonView sbv : slaveButtonViews) {
            switchesStates.put(sbv.getSaveStateId(), sbv.isSwitchOn());
        }

        persistenceManager.saveSwitchesState(getContext(), switchesStates);
    }

    @Override
    public void showMasterInfo(String description) {
        // Presenter callbacks that arrive when the fragment has no activity or is detached are
        // dropped, and the other show methods and hideProgressBar use the same guard.
        if (getActivity() == null || isDetached())
            return;

        masterSettingView
                .setTitle("Recibir todo");

        // With a null description the description view stays hidden, because SettingButtonView
        // hides it until setDescription is called.
        if (description != null)
            masterSettingView.setDescription(description);

        masterSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLiveInfo() {
        if (getActivity() == null || isDetached())
            return;

        // The live and trends rows get only a fixed title and never show a description.
        liveSettingView
                .setTitle("Noticieros: en directo");

        liveSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTrendsInfo() {
        if (getActivity() == null || isDetached())
            return;

        trendsSettingView
                .setTitle("Temas destacados");

        trendsSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showJudicialInfo(String description) {
        if (getActivity() == null || isDetached())
            return;

        judicialSettingView
                .setTitle("Judicial");

        if (description != null)
            judicialSettingView.setDescription(description);

        judicialSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPoliticsInfo(String description) {
        if (getActivity() == null || isDetached())
            return;

        politicsSettingView
                .setTitle("Política");

        if (description != null)
            politicsSettingView.setDescription(description);

        politicsSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCoveragesInfo(String description) {
        if (getActivity() == null || isDetached())
            return;

        coveragesSettingView
                .setTitle("COVID-19");

        if (description != null)
            coveragesSettingView.setDescription(description);

        coveragesSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNationalsInfo(String description) {
        if (getActivity() == null || isDetached())
            return;

        nationalsSettingView
                .setTitle("Nacionales");

        if (description != null)
            nationalsSettingView.setDescription(description);

        nationalsSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (getActivity() == null || isDetached())
            return;

        // The spinner stays visible until the presenter calls this method; no other code here
        // hides it.
        progressBarView.setVisibility(View.GONE);
    }

}
