/*
 * Builds the settings screen and writes each control change straight into
 * SharedPreferencesControl, starting or stopping the CopySearch and ReminderService services as
 * their switches change. onCreateView binds the views. onViewCreated then snapshots the stored
 * reminder values, attaches listeners and finally loads the stored values into the controls. That
 * order matters because setChecked fires a switch listener when the state changes, so loading can
 * replay the service start and stop calls. When the view is torn down, the snapshot is compared
 * with the stored values and the reminder service is restarted if reminders are on and anything
 * changed.
 */
package com.jalnotia.dictionary.flow.fragment;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.adapter.MyCustomSpinnerAdapter;
import com.jalnotia.dictionary.flow.service.CopySearch;
import com.jalnotia.dictionary.flow.service.ReminderService;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class SettingFragment extends Fragment implements View.OnClickListener {
    private Switch switchCopy;
    private RadioGroup radioGroup;
    private Spinner languageInput;
    private String[] languageNames, languageCodes;

    private Switch switchReminder, switchPronounced, switchVibration;
    private TextView tvStartTime, tvEndTime, tvNumberReminder;
    private LinearLayout layoutStartTime, layoutEndTime, btnPlus, btnMinus;

    /**
     * Tags passed to showTimePickerDialog so the shared time-set callback knows which time it
     * edits; any value other than TypeEndTime is treated as the start time.
     */
    private int TypeStartTime = 1;
    private int TypeEndTime = 2;

    /**
     * Snapshot of the stored reminder settings, taken by getDataReminder when the view is created
     * and compared by checkDataReminderChange when it is destroyed; being static, these values are
     * shared by every instance of this fragment.
     */
    private static String initialStartTimes, initialEndTimes;
    private static int initialNumberReminder;
    private static boolean initialReminder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Only looks up views here; listeners and stored values are applied later, in
        // onViewCreated.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snapshot is taken before any listener is attached or any control is loaded, so it
        // holds the values stored when the screen opened.
        getDataReminder();
        initViewCreated(view);
        // Runs after the listeners are attached, so a switch whose stored state differs from its
        // layout state fires its listener and re-applies the matching service call and preference
        // write.
        initDataControl();
    }

    //khi kết thúc fragment thì kiểm tra dừng service reminder rồi start lại
    @Override
    public void onDestroyView() {

        // The service is restarted only when reminders end up on; if they were switched off, the
        // reminder switch listener has already stopped it. Stopping a running instance first makes
        // the start below create the service anew.
        if (checkDataReminderChange()) {
            if (Utils.IsMyServiceRunning(getActivity(), ReminderService.class)) {
                getActivity().stopService(new Intent(getActivity(), ReminderService.class));
            }
            getActivity().startService(new Intent(getActivity(), ReminderService.class));
        }

        super.onDestroyView();
    }

    //lưu lại dữ liệu khi bắt đầu mở màn
    private void getDataReminder() {
        initialStartTimes = SharedPreferencesControl.getStartTime(getContext());
        initialReminder = SharedPreferencesControl.getStateReminder(getContext());
        initialEndTimes = SharedPreferencesControl.getEndTime(getContext());
        initialNumberReminder = SharedPreferencesControl.getNumberReminder(getContext());
    }

    //kiểm tra xem có sự thay dổi dữ liệu không?
    private boolean checkDataReminderChange() {
        String currentStartTimes = SharedPreferencesControl.getStartTime(getContext());
        String currentEndTimes = SharedPreferencesControl.getEndTime(getContext());
        int currentNumberReminder = SharedPreferencesControl.getNumberReminder(getContext());
        boolean currentReminder = SharedPreferencesControl.getStateReminder(getContext());

        // True when reminders are on now and either were off at the snapshot or the count, start
        // time or end time differs. Example: snapshot on with count 10, now on with count 12,
        // gives true; now off gives false whatever else changed.
        if (currentReminder && (!initialReminder
                || currentNumberReminder != initialNumberReminder
                || !currentStartTimes.equalsIgnoreCase(initialStartTimes)
                || !currentEndTimes.equalsIgnoreCase(initialEndTimes))) {
            return true;
        }
        return false;
    }

    /**
     * Must run before every other method here, since they all read these fields.
     */
    private void initView(View v) {
        switchCopy = v.findViewById(R.id.switchSettingCopy);
        radioGroup = v.findViewById(R.id.radioGroup1);
        languageInput = v.findViewById(R.id.language_native_setting);
        switchReminder = v.findViewById(R.id.sw_remider);
        switchPronounced = v.findViewById(R.id.sw_pronounced);
        switchVibration = v.findViewById(R.id.sw_vibration);
        layoutStartTime = v.findViewById(R.id.layout_start_time);
        layoutEndTime = v.findViewById(R.id.layout_end_time);
        tvStartTime = v.findViewById(R.id.tv_start_time);
        tvEndTime = v.findViewById(R.id.tv_end_time);
        tvNumberReminder = v.findViewById(R.id.tv_number_reminder);
        btnPlus = v.findViewById(R.id.layout_plus);
        btnMinus = v.findViewById(R.id.layout_minus);
    }

    private void initViewCreated(View v) {

        //khởi tạo sự kiện setting
        switchCopy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  setServiceCopy(isChecked);
                SharedPreferencesControl.setStateCopy(getActivity(), isChecked);
            }
        });

        // Called before the radio listener is attached, so the check() calls inside it never reach
        // setOnChangeRadio.
        initDataRadioButton();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setOnChangeRadio(checkedId);
            }
        });

        switchReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enables or disables the dependent controls, starts or stops the reminder
                // service, then persists the state; checkDataReminderChange reads that saved state
                // when the view is destroyed.
                setControlReminder(isChecked);
                setServiceReminder(isChecked);
                SharedPreferencesControl.setStateReminder(getActivity(), isChecked);
            }
        });

        switchPronounced.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesControl.setStatePronounced(getActivity(), isChecked);
            }
        });

        switchVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesControl.setStateVibration(getActivity(), isChecked);

            }
        });

        // All four views share onClick, which tells them apart by view id.
        layoutStartTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);

        // Must precede setDefaultValuesSpinnerLanguage, which looks up the stored code in the
        // languageCodes array filled here.
        initLanguagesSpinnerData();
        setDefaultValuesSpinnerLanguage();
    }

    private void SaveSizeScreenQuickSearch(int sizeScreen) {
        SharedPreferencesControl.setSizeScreenQuickSearch(getActivity(), sizeScreen);
    }

    /**
     * Checks the radio button matching the stored quick search size and writes the same value
     * back; a stored value matching none of the three constants leaves no button checked and
     * writes nothing.
     */
    private void initDataRadioButton() {
        switch (SharedPreferencesControl.getSizeScreenQuickSearch(getActivity())) {
            case Contants.SIZE_SMALL:
                radioGroup.check(R.id.radioSmall);
                SaveSizeScreenQuickSearch(Contants.SIZE_SMALL);
                break;
            case Contants.SIZE_MEDIUM:
                radioGroup.check(R.id.radioMedium);
                SaveSizeScreenQuickSearch(Contants.SIZE_MEDIUM);
                break;
            case Contants.SIZE_LARGE:
                radioGroup.check(R.id.radioLarge);
                SaveSizeScreenQuickSearch(Contants.SIZE_LARGE);
                break;
        }
    }


    //initialize the default data for switches
    private void initDataControl() {
        // setServiceCopy is called directly as well as through the listener, since setChecked
        // fires the listener only when the state actually changes.
        boolean switchStateCopyApp = SharedPreferencesControl.getStateCopy(getActivity());
        setServiceCopy(switchStateCopyApp);
        switchCopy.setChecked(switchStateCopyApp);

        boolean switchStateReminder = SharedPreferencesControl.getStateReminder(getActivity());
        setControlReminder(switchStateReminder);
        switchReminder.setChecked(switchStateReminder);

        switchVibration.setChecked(SharedPreferencesControl.getStateVibration(getActivity()));
        switchPronounced.setChecked(SharedPreferencesControl.getStatePronounced(getActivity()));

        tvStartTime.setText(SharedPreferencesControl.getStartTime(getActivity()));
        tvEndTime.setText(SharedPreferencesControl.getEndTime(getActivity()));
        // This label is the text that onClick parses later for the plus and minus buttons.
        tvNumberReminder.setText(String.valueOf(SharedPreferencesControl.getNumberReminder(getActivity())));
    }

    //dừng service nếu false start service nếu true
    private void setServiceCopy(boolean isChecked) {
        if (isChecked) {
            getActivity().startService(new Intent(getActivity(), CopySearch.class));
        } else {
            getActivity().stopService(new Intent(getActivity(), CopySearch.class));
        }
    }

    /**
     * Checks whether the service is running before acting, so no start is sent to a running
     * instance and no stop is sent when none runs.
     */
    private void setServiceReminder(boolean isChecked) {
        if (!isChecked) {
            if (Utils.IsMyServiceRunning(getActivity(), ReminderService.class)) {
                getActivity().stopService(new Intent(getContext(), ReminderService.class));
            }
        } else {
            if (!Utils.IsMyServiceRunning(getActivity(), ReminderService.class))
                getActivity().startService(new Intent(getContext(), ReminderService.class));
        }

    }

    /**
     * Maps the checked radio id to its size constant and persists it; an unknown id is ignored.
     */
    private void setOnChangeRadio(int checkedId) {
        switch (checkedId) {
            case R.id.radioSmall:
                SaveSizeScreenQuickSearch(Contants.SIZE_SMALL);
                break;
            case R.id.radioMedium:
                SaveSizeScreenQuickSearch(Contants.SIZE_MEDIUM);
                break;
            case R.id.radioLarge:
                SaveSizeScreenQuickSearch(Contants.SIZE_LARGE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_start_time: {
                // The stored time is read as hour at index 0 and minute at index 1, and these
                // preset the picker.
                int[] startTimes = SharedPreferencesControl.getStartTimeToArray(getContext());
                showTimePickerDialog(TypeStartTime, startTimes[0], startTimes[1]);
            }
            break;
            case R.id.layout_end_time: {
                int[] endTimes = SharedPreferencesControl.getEndTimeToArray(getContext());
                showTimePickerDialog(TypeEndTime, endTimes[0], endTimes[1]);
            }
            break;
            case R.id.layout_minus: {
                // Decrements with a floor of 5: text "6" becomes 5 and is saved; text "5" gives 4,
                // so 5 is written again.
                int numberMinus = Integer.parseInt(tvNumberReminder.getText().toString());
                numberMinus--;
                if (numberMinus > 5) {
                    tvNumberReminder.setText(String.valueOf(numberMinus));
                    SharedPreferencesControl.setNumberReminder(getActivity(), numberMinus);
                } else {
                    tvNumberReminder.setText("5");
                    SharedPreferencesControl.setNumberReminder(getActivity(), 5);
                }
            }
            break;
            case R.id.layout_plus: {
                // Increments with a ceiling of 60: text "59" becomes 60 and is saved; text "60"
                // gives 61, so 60 is written again.
                int numberPlus = Integer.parseInt(tvNumberReminder.getText().toString());
                numberPlus++;
                if (numberPlus <= 60) {
                    tvNumberReminder.setText(String.valueOf(numberPlus));
                    SharedPreferencesControl.setNumberReminder(getActivity(), numberPlus);
                } else {
                    tvNumberReminder.setText("60");
                    SharedPreferencesControl.setNumberReminder(getActivity(), 60);
                }
            }
            break;
        }
    }


    /**
     * Opens a 24-hour picker preset to the given hour and minute; the chosen time is applied only
     * if the end stays later than the start, checked against the other time's current label.
     */
    private void showTimePickerDialog(final int type, int mHour, int mMinute) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        // Zero-pads both parts, so 7 and 5 become "07:05", matching the HH:mm
                        // pattern that checkInputTime parses.
                        String time = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute);
                        if (type == TypeEndTime) {
                            // The new end time is compared with the start time shown on screen; on
                            // failure neither the label nor the stored value changes, and a toast
                            // shows the error.
                            if (checkInputTime(tvStartTime.getText().toString(), time)) {
                                tvEndTime.setText(time);
                                SharedPreferencesControl.setEndTime(getActivity(), hourOfDay, minute);
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.error_input_end_time), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (checkInputTime(time, tvEndTime.getText().toString())) {
                                tvStartTime.setText(time);
                                SharedPreferencesControl.setStartTime(getActivity(), hourOfDay, minute);
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.error_input_start_time), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }, mHour, mMinute, true);
        timePickerDialog.show();
    }


    /**
     * Pronunciation, vibration and the two time rows are enabled only while reminders are on.
     */
    private void setControlReminder(boolean isChecked) {
        if (isChecked) {
            switchPronounced.setEnabled(true);
            switchVibration.setEnabled(true);
            layoutStartTime.setEnabled(true);
            layoutEndTime.setEnabled(true);
        } else {
            switchPronounced.setEnabled(false);
            switchVibration.setEnabled(false);
            layoutStartTime.setEnabled(false);
            layoutEndTime.setEnabled(false);
        }
    }

    //so sánh thời gian input có chính xác hay không (có trễ hơn giờ bắt đầu hay không ?)
    private boolean checkInputTime(String stringStartTime, String stringEndTime) {
        // Both strings are parsed as times on the same day, so the end must be strictly later:
        // "08:00" to "22:30" passes, while "22:00" to "07:00" fails and equal times fail. A string
        // that does not parse as HH:mm also returns false.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            Date startTime = simpleDateFormat.parse(stringStartTime);
            Date endTime = simpleDateFormat.parse(stringEndTime);

            if (endTime.getTime() > startTime.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException ex) {
            return false;
        }
    }


    /**
     * Selects the spinner row whose position in languageCodes matches the stored native language
     * code; LanguageNames and LanguageCodes are used as parallel arrays, so the same index gives
     * the name shown.
     */
    private void setDefaultValuesSpinnerLanguage() {
        int indexInput = Arrays.asList(languageCodes).indexOf(SharedPreferencesControl.getLanguageNativeCode(getContext()));
        if (languageInput != null) {
            languageInput.setSelection(indexInput);
        }
    }

    //Language Spinner
    private void initLanguagesSpinnerData() {
        languageNames = getResources().getStringArray(R.array.LanguageNames);
        languageCodes = getResources().getStringArray(R.array.LanguageCodes);

        MyCustomSpinnerAdapter customSpinnerAdapter = new MyCustomSpinnerAdapter(getActivity(), languageNames);
        languageInput.setAdapter(customSpinnerAdapter);
        languageInput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The row id from MyCustomSpinnerAdapter is used as the index into languageCodes,
                // so the adapter's ids must match positions in that array.
                int idCode = (int) id;
                SharedPreferencesControl.setLanguageNativeCode(getActivity(), languageCodes[idCode]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
