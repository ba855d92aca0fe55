/*
 * Shows one diary entry for viewing and editing, looked up by the UUID passed in the fragment
 * arguments. onCreate fetches the diary model, and onCreateView copies its date, title, content,
 * mood and colour into the views. It then attaches listeners that write every edit straight back
 * to that same model object. The options menu recolours the entry, toggles the date row, dictates
 * text into the focused field, or schedules a reminder notification through AlarmManager. Menu
 * handlers and the activity-result callback use views found in onCreateView, so they assume the
 * view already exists.
 */
package sylatra.mydiary;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import yuku.ambilwarna.AmbilWarnaDialog;

// fragment of diary view, contains diary entry in an editable view
public class DiaryFragment extends Fragment {

    /**
     * Source of the diary model, obtained in onCreate from the hosting activity; only used here to
     * fetch the entry by ID.
     */
    DiaryHolder diaryHolder;
    SharedPreferences mPrefs;

    EditText diaryTitleEditText;
    EditText diaryEntryEditText;
    Spinner diaryMoodSpinner;
    TextView diaryDateTextView;
    TextView diaryMoodTextView;
    LinearLayout diaryDateLayout;
    LinearLayout mainLayout;
    LinearLayout headerLinearLayout;
    LinearLayout contentLinearLayout;
    /**
     * Background colour read back from the header layout after it is painted with the diary's
     * colour in onCreateView; it is not updated when a new colour is picked.
     */
    int colour;

    /**
     * The one diary model this fragment edits. Title, content, mood, date and colour listeners all
     * change this object in place as the user works.
     */
    private DiaryModel mDiary;

    // values relevant to speech to text
    private final static int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Only the UUID is passed in the arguments. onCreate later reads it under the same "DiaryID"
     * key, so the two keys must stay identical or the lookup gets null.
     */
    public static DiaryFragment newInstance(UUID diaryID) {
        // newInstance constructor for creating fragments with arguments
        // pass diaryID instead of whole diary model
        Bundle args = new Bundle();
        // UUID is Serializable, which lets it travel in the Bundle and survive the fragment being
        // recreated from its saved arguments.
        args.putSerializable("DiaryID", diaryID);

        DiaryFragment fragment = new DiaryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get diary by the ID passed in the arguments
        UUID diaryId = (UUID) getArguments().getSerializable("DiaryID");
        // Lookup depends on getActivity(), so this must run after the fragment is attached, which
        // is true inside onCreate.
        diaryHolder = DiaryHolder.get(getActivity());
        mDiary = diaryHolder.getDiary(diaryId);
        mPrefs = getActivity().getSharedPreferences("My Daily Diary", Context.MODE_PRIVATE);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called, and the diary menu would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_diary, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch, including unknown items, ends by returning true, so this fragment reports
        // each menu item as handled.
        switch (item.getItemId()) {
            case R.id.chooseColour:
                chooseDiaryColour();
                break;
            case R.id.hideDate:
                // Flips the date row between GONE and VISIBLE. A row in the INVISIBLE state
                // matches neither test and stays as it is.
                if(diaryDateLayout.getVisibility() == View.GONE) {
                    diaryDateLayout.setVisibility(View.VISIBLE);
                } else if (diaryDateLayout.getVisibility() == View.VISIBLE) {
                    diaryDateLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.recordVoice:
                // Dictated text is routed by focus in onActivityResult, so recording starts only
                // when the title or content field has focus. Otherwise the result would have
                // nowhere to go.
                if (diaryTitleEditText.hasFocus() || diaryEntryEditText.hasFocus()) {
                    startVoiceInput();
                } else {
                    Toast.makeText(getActivity(), "Please tap inside Title or Content to start recording!", Toast.LENGTH_LONG).show();
                }

                break;
            // The test below rejects only exactly empty strings, so a title or content made of
            // spaces still passes and reaches the date and time pickers.
            case R.id.setReminder:
                // require that the diary has title and some content before setting a
                // reminder to it, so that the notification elements will not be empty
                if (mDiary.getTitle().equals("") || mDiary.getContent().equals("")) {
                    Toast.makeText(getActivity(), "Please add a title and content before setting a reminder!", Toast.LENGTH_LONG).show();
                } else {
                    showDateTimePicker();
                }
                break;
            default:
                break;
        }
        // Returning true stops the selection from being passed on to other handlers.
        return true;
    }

    public void chooseDiaryColour() {
        // The picker opens on the diary's current colour. Cancelling leaves the views and model
        // unchanged.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), mDiary.getColour(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Confirming paints both layouts and stores the colour in the model, so the next
                // onCreateView reproduces the same colour from mDiary.
                headerLinearLayout.setBackgroundColor(color);
                contentLinearLayout.setBackgroundColor(color);
                mDiary.setColour(color);
            }
        });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_diary, container, false);

        diaryDateTextView = view.findViewById(R.id.diaryDateTextView);
        diaryTitleEditText = view.findViewById(R.id.diaryTitleEditText);
        diaryMoodTextView = view.findViewById(R.id.diaryMoodTextView);
        diaryEntryEditText = view.findViewById(R.id.diaryEntryEditText);
        diaryMoodSpinner = view.findViewById(R.id.diaryMoodSpinner);
        mainLayout = view.findViewById(R.id.mainLayout);
        headerLinearLayout = view.findViewById(R.id.headerLinearLayout);
        contentLinearLayout = view.findViewById(R.id.contentLinearLayout);
        // Both header and content take the stored colour, matching what onOk in chooseDiaryColour
        // paints.
        headerLinearLayout.setBackgroundColor(mDiary.getColour());
        contentLinearLayout.setBackgroundColor(mDiary.getColour());

        // setBackgroundColor leaves a ColorDrawable as the background, which is what makes this
        // cast and getColor work.
        colour = ((ColorDrawable) headerLinearLayout.getBackground()).getColor();

        // display the date the diary was created or modified
        diaryDateTextView.setText(mDiary.getReadableDate());
        // display the title, mood & contents of the diary for modification
        diaryTitleEditText.setText(mDiary.getTitle());
        // Text is set before the TextWatchers are attached further down, so filling the fields
        // here does not write back into the model.
        diaryEntryEditText.setText(mDiary.getContent());
        // Shows the stored mood string, which setSelectedMoodItem below then checks against the
        // known labels.
        diaryMoodTextView.setText(mDiary.getMood());

        // enable the view to take on focus
        mainLayout.setFocusableInTouchMode(true);

        // populate spinner with mood icons and set the previously selected mood
        populateDiaryMoodSpinner();
        // Selecting the spinner item before its listener is attached keeps the text and the icon
        // in agreement. An unrecognised mood string falls back to Happy.
        setSelectedMoodItem(mDiary.getMood());

        // tapping the date lets the user pick a new date for the diary
        diaryDateLayout = view.findViewById(R.id.diaryDateLayout);
        // A single Calendar is made per view creation and shared with the date listener. The
        // picker opens on today's date the first time and on the last picked date after that, not
        // on the diary's stored date.
        final Calendar calendar = Calendar.getInstance();
        diaryDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on each tap, so it always starts from the current contents
                // of the shared calendar.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                                // setting date after selecting from date picker dialog
                                calendar.set(year, month, dayOfMonth);
                                String readableCalendarDate = DateHelper.getReadableDate(calendar);
                                diaryDateTextView.setText(readableCalendarDate);
                                // month is zero-based as delivered by DatePicker and Calendar
                                // (January is 0) and is stored unchanged. Code that reads it back
                                // must not add or subtract one.
                                mDiary.setYear(year);
                                mDiary.setMonth(month);
                                mDiary.setDayOfMonth(dayOfMonth);
                                // The readable text comes from the same calendar value, so the
                                // label shown and the stored fields describe the same day.
                                mDiary.setReadableDate(readableCalendarDate);
                            }

                        },calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();

            }
        });

        // add a listener to the title EditText view, in order to update the title of the diary as entered
        diaryTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field text is copied on every change, including changes made by
                // setText from voice input. This keeps the model title equal to what is on screen.
                mDiary.setTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // add a listener to the entry EditText view, in order to update the text of the diary as entered
        diaryEntryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with the title, the full content is copied on each change, so dictated text
                // appended in onActivityResult also reaches the model.
                mDiary.setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // listener for mood spinner view, sets the mood chosen to the diary model
        diaryMoodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position n shows drawable mood(n+1) and maps to the label below. For
                // example, position 7 shows mood8 and yields "Mood: Sad". The order of these
                // labels, the drawable array in populateDiaryMoodSpinner and the cases in
                // setSelectedMoodItem must stay aligned, or saved moods reopen on the wrong icon.
                switch(position) {
                    case 0:
                        diaryMoodTextView.setText("Mood: Happy");
                        break;

                    case 1:
                        diaryMoodTextView.setText("Mood: Cool");
                        break;

                    case 2:
                        diaryMoodTextView.setText("Mood: Content");
                        break;

                    case 3:
                        diaryMoodTextView.setText("Mood: Surprised");
                        break;

                    case 4:
                        diaryMoodTextView.setText("Mood: Worried");
                        break;

                    case 5:
                        diaryMoodTextView.setText("Mood: Dumbfound");
                        break;

                    case 6:
                        diaryMoodTextView.setText("Mood: Distraught");
                        break;

                    case 7:
                        diaryMoodTextView.setText("Mood: Sad");
                        break;

                    case 8:
                        diaryMoodTextView.setText("Mood: Annoyed");
                        break;

                    case 9:
                        diaryMoodTextView.setText("Mood: Drooling");
                        break;

                    case 10:
                        diaryMoodTextView.setText("Mood: Tired");
                        break;

                    case 11:
                        diaryMoodTextView.setText("Mood: Playful");
                        break;

                    case 12:
                        diaryMoodTextView.setText("Mood: Sleepy");
                        break;

                    case 13:
                        diaryMoodTextView.setText("Mood: Jovial");
                        break;

                    case 14:
                        diaryMoodTextView.setText("Mood: Pleased");
                        break;

                    case 15:
                        diaryMoodTextView.setText("Mood: Flirty");
                        break;

                    case 16:
                        diaryMoodTextView.setText("Mood: Amused");
                        break;

                    case 17:
                        diaryMoodTextView.setText("Mood: Laughing");
                        break;

                    case 18:
                        diaryMoodTextView.setText("Mood: Ecstatic");
                        break;

                    case 19:
                        diaryMoodTextView.setText("Mood: Grinning");
                        break;

                    case 20:
                        diaryMoodTextView.setText("Mood: Tearful");
                        break;

                    case 21:
                        diaryMoodTextView.setText("Mood: Sobbing");
                        break;

                    case 22:
                        diaryMoodTextView.setText("Mood: Exhausted");
                        break;

                    case 23:
                        diaryMoodTextView.setText("Mood: Angry");
                        break;

                    case 24:
                        diaryMoodTextView.setText("Mood: Unhappy");
                        break;

                    case 25:
                        diaryMoodTextView.setText("Mood: Thoughtful");
                        break;

                    case 26:
                        diaryMoodTextView.setText("Mood: Studious");
                        break;

                    case 27:
                        diaryMoodTextView.setText("Mood: Innocent");
                        break;

                    case 28:
                        diaryMoodTextView.setText("Mood: Hurt");
                        break;

                    case 29:
                        diaryMoodTextView.setText("Mood: Dreaming");
                        break;

                    case 30:
                        diaryMoodTextView.setText("Mood: Dubious");
                        break;

                    case 31:
                        diaryMoodTextView.setText("Mood: Talkative");
                        break;

                    case 32:
                        diaryMoodTextView.setText("Mood: Robotic");
                        break;

                    case 33:
                        diaryMoodTextView.setText("Mood: Flowery");
                        break;

                    case 34:
                        diaryMoodTextView.setText("Mood: Sleep deprived");
                        break;

                    case 35:
                        diaryMoodTextView.setText("Mood: Incoherent");
                        break;

                    case 36:
                        diaryMoodTextView.setText("Mood: Devilish");
                        break;

                    case 37:
                        diaryMoodTextView.setText("Mood: Distrustful");
                        break;

                    case 38:
                        diaryMoodTextView.setText("Mood: Successful");
                        break;

                    case 39:
                        diaryMoodTextView.setText("Mood: Cheerful");
                        break;

                    case 40:
                        diaryMoodTextView.setText("Mood: Hungry");
                        break;

                    case 41:
                        diaryMoodTextView.setText("Mood: Sprightly");
                        break;

                    case 42:
                        diaryMoodTextView.setText("Mood: Running Late");
                        break;

                    case 43:
                        diaryMoodTextView.setText("Mood: Affectionate");
                        break;

                    case 44:
                        diaryMoodTextView.setText("Mood: Sick");
                        break;

                    case 45:
                        diaryMoodTextView.setText("Mood: Zombie");
                        break;

                    case 46:
                        diaryMoodTextView.setText("Mood: Suffering");
                        break;

                    case 47:
                        diaryMoodTextView.setText("Mood: Stuffy");
                        break;

                    case 48:
                        diaryMoodTextView.setText("Mood: Cuddling");
                        break;

                    case 49:
                        diaryMoodTextView.setText("Mood: Angelic");
                        break;

                    case 50:
                        diaryMoodTextView.setText("Mood: Outraged");
                        break;

                    case 51:
                        diaryMoodTextView.setText("Mood: Afraid");
                        break;

                    case 52:
                        diaryMoodTextView.setText("Mood: Glum");
                        break;

                    case 53:
                        diaryMoodTextView.setText("Mood: Nerdy");
                        break;

                    case 54:
                        diaryMoodTextView.setText("Mood: Greedy");
                        break;

                    case 55:
                        diaryMoodTextView.setText("Mood: Lovestruck");
                        break;

                    case 56:
                        diaryMoodTextView.setText("Mood: Obsessed");
                        break;

                    case 57:
                        diaryMoodTextView.setText("Mood: Jamming");
                        break;

                    case 58:
                        diaryMoodTextView.setText("Mood: Cheering");
                        break;

                    case 59:
                        diaryMoodTextView.setText("Mood: Silent");
                        break;

                    case 60:
                        diaryMoodTextView.setText("Mood: Disgruntled");
                        break;

                    case 61:
                        diaryMoodTextView.setText("Mood: Celebrating");
                        break;

                    case 62:
                        diaryMoodTextView.setText("Mood: Astonished");
                        break;

                    case 63:
                        diaryMoodTextView.setText("Mood: Taking Selfies");
                        break;

                    case 64:
                        diaryMoodTextView.setText("Mood: Entertained");
                        break;

                    case 65:
                        diaryMoodTextView.setText("Mood: Pirate");
                        break;

                    case 66:
                        diaryMoodTextView.setText("Mood: Christmas");
                        break;

                    case 67:
                        diaryMoodTextView.setText("Mood: Complaining");
                        break;

                    case 68:
                        diaryMoodTextView.setText("Mood: Indifferent");
                        break;

                    case 69:
                        diaryMoodTextView.setText("Mood: Hypnotised");
                        break;

                    case 70:
                        diaryMoodTextView.setText("Mood: Steaming");
                        break;

                    case 71:
                        diaryMoodTextView.setText("Mood: Disappointed");
                        break;

                    case 72:
                        diaryMoodTextView.setText("Mood: Inconsolable");
                        break;

                    case 73:
                        diaryMoodTextView.setText("Mood: Aggrieved");
                        break;

                    case 74:
                        diaryMoodTextView.setText("Mood: Bummed Out");
                        break;

                    case 75:
                        diaryMoodTextView.setText("Mood: Despondent");
                        break;

                    case 76:
                        diaryMoodTextView.setText("Mood: Jolly");
                        break;

                    case 77:
                        diaryMoodTextView.setText("Mood: In Love");
                        break;

                    case 78:
                        diaryMoodTextView.setText("Mood: Romantic");
                        break;

                    case 79:
                        diaryMoodTextView.setText("Mood: Livid");
                        break;

                    // A position outside 0–79 leaves the label untouched, so the line below
                    // re-saves whatever mood was already shown.
                    default:
                        break;
                }
                // The model stores the full label including the "Mood: " prefix.
                // setSelectedMoodItem matches on these exact strings, so any change to a label
                // here must be repeated there.
                mDiary.setMood(diaryMoodTextView.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        return view;
    }

    // diary mood spinner & adapter for displaying fancy mood icons
    public void populateDiaryMoodSpinner() {
        // Eighty icons give positions 0 to 79, the same range the selection switch handles.
        diaryMoodSpinner.setAdapter(new ImageArrayAdapter(getActivity(),
                new Integer[]{R.drawable.mood1, R.drawable.mood2, R.drawable.mood3,
                        R.drawable.mood4, R.drawable.mood5, R.drawable.mood6, R.drawable.mood7,
                        R.drawable.mood8, R.drawable.mood9, R.drawable.mood10, R.drawable.mood11,
                        R.drawable.mood12, R.drawable.mood13, R.drawable.mood14, R.drawable.mood15,
                        R.drawable.mood16, R.drawable.mood17, R.drawable.mood18, R.drawable.mood19,
                        R.drawable.mood20, R.drawable.mood21, R.drawable.mood22, R.drawable.mood23,
                        R.drawable.mood24, R.drawable.mood25, R.drawable.mood26, R.drawable.mood27,
                        R.drawable.mood28, R.drawable.mood29, R.drawable.mood30, R.drawable.mood31,
                        R.drawable.mood32, R.drawable.mood33, R.drawable.mood34, R.drawable.mood35,
                        R.drawable.mood36, R.drawable.mood37, R.drawable.mood38, R.drawable.mood39,
                        R.drawable.mood40, R.drawable.mood41, R.drawable.mood42, R.drawable.mood43,
                        R.drawable.mood44, R.drawable.mood45, R.drawable.mood46, R.drawable.mood47,
                        R.drawable.mood48, R.drawable.mood49, R.drawable.mood50, R.drawable.mood51,
                        R.drawable.mood52, R.drawable.mood53, R.drawable.mood54, R.drawable.mood55,
                        R.drawable.mood56, R.drawable.mood57, R.drawable.mood58, R.drawable.mood59,
                        R.drawable.mood60, R.drawable.mood61, R.drawable.mood62, R.drawable.mood63,
                        R.drawable.mood64, R.drawable.mood65, R.drawable.mood66, R.drawable.mood67,
                        R.drawable.mood68, R.drawable.mood69, R.drawable.mood70, R.drawable.mood71,
                        R.drawable.mood72, R.drawable.mood73, R.drawable.mood74, R.drawable.mood75,
                        R.drawable.mood76, R.drawable.mood77, R.drawable.mood78, R.drawable.mood79,
                        R.drawable.mood80}));
    }

    /**
     * Matches the stored label exactly, case and spacing included, and restores both the text and
     * the spinner index. For example, "Mood: Livid" selects index 79.
     */
    public void setSelectedMoodItem(String mood) {
        switch (mood) {
            case "Mood: Happy":
                diaryMoodTextView.setText("Mood: Happy");
                diaryMoodSpinner.setSelection(0);
                break;

            case "Mood: Cool":
                diaryMoodTextView.setText("Mood: Cool");
                diaryMoodSpinner.setSelection(1);
                break;

            case "Mood: Content":
                diaryMoodTextView.setText("Mood: Content");
                diaryMoodSpinner.setSelection(2);
                break;

            case "Mood: Surprised":
                diaryMoodTextView.setText("Mood: Surprised");
                diaryMoodSpinner.setSelection(3);
                break;

            case "Mood: Worried":
                diaryMoodTextView.setText("Mood: Worried");
                diaryMoodSpinner.setSelection(4);
                break;

            case "Mood: Dumbfound":
                diaryMoodTextView.setText("Mood: Dumbfound");
                diaryMoodSpinner.setSelection(5);
                break;

            case "Mood: Distraught":
                diaryMoodTextView.setText("Mood: Distraught");
                diaryMoodSpinner.setSelection(6);
                break;

            case "Mood: Sad":
                diaryMoodTextView.setText("Mood: Sad");
                diaryMoodSpinner.setSelection(7);
                break;

            case "Mood: Annoyed":
                diaryMoodTextView.setText("Mood: Annoyed");
                diaryMoodSpinner.setSelection(8);
                break;

            case "Mood: Drooling":
                diaryMoodTextView.setText("Mood: Drooling");
                diaryMoodSpinner.setSelection(9);
                break;

            case "Mood: Tired":
                diaryMoodTextView.setText("Mood: Tired");
                diaryMoodSpinner.setSelection(10);
                break;

            case "Mood: Playful":
                diaryMoodTextView.setText("Mood: Playful");
                diaryMoodSpinner.setSelection(11);
                break;

            case "Mood: Sleepy":
                diaryMoodTextView.setText("Mood: Sleepy");
                diaryMoodSpinner.setSelection(12);
                break;

            case "Mood: Jovial":
                diaryMoodTextView.setText("Mood: Jovial");
                diaryMoodSpinner.setSelection(13);
                break;

            case "Mood: Pleased":
                diaryMoodTextView.setText("Mood: Pleased");
                diaryMoodSpinner.setSelection(14);
                break;

            case "Mood: Flirty":
                diaryMoodTextView.setText("Mood: Flirty");
                diaryMoodSpinner.setSelection(15);
                break;

            case "Mood: Amused":
                diaryMoodTextView.setText("Mood: Amused");
                diaryMoodSpinner.setSelection(16);
                break;

            case "Mood: Laughing":
                diaryMoodTextView.setText("Mood: Laughing");
                diaryMoodSpinner.setSelection(17);
                break;

            case "Mood: Ecstatic":
                diaryMoodTextView.setText("Mood: Ecstatic");
                diaryMoodSpinner.setSelection(18);
                break;

            case "Mood: Grinning":
                diaryMoodTextView.setText("Mood: Grinning");
                diaryMoodSpinner.setSelection(19);
                break;

            case "Mood: Tearful":
                diaryMoodTextView.setText("Mood: Tearful");
                diaryMoodSpinner.setSelection(20);
                break;

            case "Mood: Sobbing":
                diaryMoodTextView.setText("Mood: Sobbing");
                diaryMoodSpinner.setSelection(21);
                break;

            case "Mood: Exhausted":
                diaryMoodTextView.setText("Mood: Exhausted");
                diaryMoodSpinner.setSelection(22);
                break;

            case "Mood: Angry":
                diaryMoodTextView.setText("Mood: Angry");
                diaryMoodSpinner.setSelection(23);
                break;

            case "Mood: Unhappy":
                diaryMoodTextView.setText("Mood: Unhappy");
                diaryMoodSpinner.setSelection(24);
                break;

            case "Mood: Thoughtful":
                diaryMoodTextView.setText("Mood: Thoughtful");
                diaryMoodSpinner.setSelection(25);
                break;

            case "Mood: Studious":
                diaryMoodTextView.setText("Mood: Studious");
                diaryMoodSpinner.setSelection(26);
                break;

            case "Mood: Innocent":
                diaryMoodTextView.setText("Mood: Innocent");
                diaryMoodSpinner.setSelection(27);
                break;

            case "Mood: Hurt":
                diaryMoodTextView.setText("Mood: Hurt");
                diaryMoodSpinner.setSelection(28);
                break;

            case "Mood: Dreaming":
                diaryMoodTextView.setText("Mood: Dreaming");
                diaryMoodSpinner.setSelection(29);
                break;

            case "Mood: Dubious":
                diaryMoodTextView.setText("Mood: Dubious");
                diaryMoodSpinner.setSelection(30);
                break;

            case "Mood: Talkative":
                diaryMoodTextView.setText("Mood: Talkative");
                diaryMoodSpinner.setSelection(31);
                break;

            case "Mood: Robotic":
                diaryMoodTextView.setText("Mood: Robotic");
                diaryMoodSpinner.setSelection(32);
                break;

            case "Mood: Flowery":
                diaryMoodTextView.setText("Mood: Flowery");
                diaryMoodSpinner.setSelection(33);
                break;

            case "Mood: Sleep deprived":
                diaryMoodTextView.setText("Mood: Sleep deprived");
                diaryMoodSpinner.setSelection(34);
                break;

            case "Mood: Incoherent":
                diaryMoodTextView.setText("Mood: Incoherent");
                diaryMoodSpinner.setSelection(35);
                break;

            case "Mood: Devilish":
                diaryMoodTextView.setText("Mood: Devilish");
                diaryMoodSpinner.setSelection(36);
                break;

            case "Mood: Distrustful":
                diaryMoodTextView.setText("Mood: Distrustful");
                diaryMoodSpinner.setSelection(37);
                break;

            case "Mood: Successful":
                diaryMoodTextView.setText("Mood: Successful");
                diaryMoodSpinner.setSelection(38);
                break;

            case "Mood: Cheerful":
                diaryMoodTextView.setText("Mood: Cheerful");
                diaryMoodSpinner.setSelection(39);
                break;

            case "Mood: Hungry":
                diaryMoodTextView.setText("Mood: Hungry");
                diaryMoodSpinner.setSelection(40);
                break;

            case "Mood: Sprightly":
                diaryMoodTextView.setText("Mood: Sprightly");
                diaryMoodSpinner.setSelection(41);
                break;

            case "Mood: Running Late":
                diaryMoodTextView.setText("Mood: Running Late");
                diaryMoodSpinner.setSelection(42);
                break;

            case "Mood: Affectionate":
                diaryMoodTextView.setText("Mood: Affectionate");
                diaryMoodSpinner.setSelection(43);
                break;

            case "Mood: Sick":
                diaryMoodTextView.setText("Mood: Sick");
                diaryMoodSpinner.setSelection(44);
                break;

            case "Mood: Zombie":
                diaryMoodTextView.setText("Mood: Zombie");
                diaryMoodSpinner.setSelection(45);
                break;

            case "Mood: Suffering":
                diaryMoodTextView.setText("Mood: Suffering");
                diaryMoodSpinner.setSelection(46);
                break;

            case "Mood: Stuffy":
                diaryMoodTextView.setText("Mood: Stuffy");
                diaryMoodSpinner.setSelection(47);
                break;

            case "Mood: Cuddling":
                diaryMoodTextView.setText("Mood: Cuddling");
                diaryMoodSpinner.setSelection(48);
                break;

            case "Mood: Angelic":
                diaryMoodTextView.setText("Mood: Angelic");
                diaryMoodSpinner.setSelection(49);
                break;

            case "Mood: Outraged":
                diaryMoodTextView.setText("Mood: Outraged");
                diaryMoodSpinner.setSelection(50);
                break;

            case "Mood: Afraid":
                diaryMoodTextView.setText("Mood: Afraid");
                diaryMoodSpinner.setSelection(51);
                break;

            case "Mood: Glum":
                diaryMoodTextView.setText("Mood: Glum");
                diaryMoodSpinner.setSelection(52);
                break;

            case "Mood: Nerdy":
                diaryMoodTextView.setText("Mood: Nerdy");
                diaryMoodSpinner.setSelection(53);
                break;

            case "Mood: Greedy":
                diaryMoodTextView.setText("Mood: Greedy");
                diaryMoodSpinner.setSelection(54);
                break;

            case "Mood: Lovestruck":
                diaryMoodTextView.setText("Mood: Lovestruck");
                diaryMoodSpinner.setSelection(55);
                break;

            case "Mood: Obsessed":
                diaryMoodTextView.setText("Mood: Obsessed");
                diaryMoodSpinner.setSelection(56);
                break;

            case "Mood: Jamming":
                diaryMoodTextView.setText("Mood: Jamming");
                diaryMoodSpinner.setSelection(57);
                break;

            case "Mood: Cheering":
                diaryMoodTextView.setText("Mood: Cheering");
                diaryMoodSpinner.setSelection(58);
                break;

            case "Mood: Silent":
                diaryMoodTextView.setText("Mood: Silent");
                diaryMoodSpinner.setSelection(59);
                break;

            case "Mood: Disgruntled":
                diaryMoodTextView.setText("Mood: Disgruntled");
                diaryMoodSpinner.setSelection(60);
                break;

            case "Mood: Celebrating":
                diaryMoodTextView.setText("Mood: Celebrating");
                diaryMoodSpinner.setSelection(61);
                break;

            case "Mood: Astonished":
                diaryMoodTextView.setText("Mood: Astonished");
                diaryMoodSpinner.setSelection(62);
                break;

            case "Mood: Taking Selfies":
                diaryMoodTextView.setText("Mood: Taking Selfies");
                diaryMoodSpinner.setSelection(63);
                break;

            case "Mood: Entertained":
                diaryMoodTextView.setText("Mood: Entertained");
                diaryMoodSpinner.setSelection(64);
                break;

            case "Mood: Pirate":
                diaryMoodTextView.setText("Mood: Pirate");
                diaryMoodSpinner.setSelection(65);
                break;

            case "Mood: Christmas":
                diaryMoodTextView.setText("Mood: Christmas");
                diaryMoodSpinner.setSelection(66);
                break;

            case "Mood: Complaining":
                diaryMoodTextView.setText("Mood: Complaining");
                diaryMoodSpinner.setSelection(67);
                break;

            case "Mood: Indifferent":
                diaryMoodTextView.setText("Mood: Indifferent");
                diaryMoodSpinner.setSelection(68);
                break;

            case "Mood: Hypnotised":
                diaryMoodTextView.setText("Mood: Hypnotised");
                diaryMoodSpinner.setSelection(69);
                break;

            case "Mood: Steaming":
                diaryMoodTextView.setText("Mood: Steaming");
                diaryMoodSpinner.setSelection(70);
                break;

            case "Mood: Disappointed":
                diaryMoodTextView.setText("Mood: Disappointed");
                diaryMoodSpinner.setSelection(71);
                break;

            case "Mood: Inconsolable":
                diaryMoodTextView.setText("Mood: Inconsolable");
                diaryMoodSpinner.setSelection(72);
                break;

            case "Mood: Aggrieved":
                diaryMoodTextView.setText("Mood: Aggrieved");
                diaryMoodSpinner.setSelection(73);
                break;

            case "Mood: Bummed Out":
                diaryMoodTextView.setText("Mood: Bummed Out");
                diaryMoodSpinner.setSelection(74);
                break;

            case "Mood: Despondent":
                diaryMoodTextView.setText("Mood: Despondent");
                diaryMoodSpinner.setSelection(75);
                break;

            case "Mood: Jolly":
                diaryMoodTextView.setText("Mood: Jolly");
                diaryMoodSpinner.setSelection(76);
                break;

            case "Mood: In Love":
                diaryMoodTextView.setText("Mood: In Love");
                diaryMoodSpinner.setSelection(77);
                break;

            case "Mood: Romantic":
                diaryMoodTextView.setText("Mood: Romantic");
                diaryMoodSpinner.setSelection(78);
                break;

            case "Mood: Livid":
                diaryMoodTextView.setText("Mood: Livid");
                diaryMoodSpinner.setSelection(79);
                break;

            // Any string that is not one of the labels, such as an empty mood on a new diary,
            // shows Happy at index 0.
            default:
                diaryMoodTextView.setText("Mood: Happy");
                diaryMoodSpinner.setSelection(0);
                break;
        }
    }

    // display speech to text dialog
    private void startVoiceInput() {
        // Free-form model with the device's default locale, so dictation follows the phone's
        // language setting.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "What's on your mind ?");
        // If no speech recogniser activity exists, the exception is caught and the menu tap does
        // nothing.
        try {

            // voice input dialog opens, on starting, if string is present,
            // it will be displayed before the microphone button
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {}
    }

    // receiving spoken text, run after voice input finishes
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes pass through the switch untouched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT:
                // A cancelled or failed recognition gives a result code other than RESULT_OK, and
                // no text is inserted.
                if (resultCode == Activity.RESULT_OK && null != data) {

                    // Only the first recognition alternative is used; the rest of the list is
                    // ignored.
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Focus chosen at record time decides the target. The title is replaced
                    // entirely, while the content is appended to.
                    if (diaryTitleEditText.hasFocus()) {
                        // format string by capitalising the first letter of the spoken title
                        String formattedTitle = result.get(0).substring(0,1).toUpperCase() +
                                result.get(0).substring(1);
                        // For example, spoken "day at the beach" becomes "Day at the beach". The
                        // title TextWatcher then copies it into the model.
                        diaryTitleEditText.setText(formattedTitle);
                        // after title is added, move focus to content EditText
                        diaryEntryEditText.requestFocus();
                        // set text cursor to end of content already added
                        diaryEntryEditText.setSelection(diaryEntryEditText.getText().length());
                    } else if (diaryEntryEditText.hasFocus()) {
                        /* keeping previous content, and adding the new capitalised
                         sentence followed by a full stop and a space to the end of
                         what already exists, this way, the user is not restricted to
                         only speech, the diary can be a combination of speech and normal text*/
                        String oldText = diaryEntryEditText.getText().toString();
                        // Each spoken sentence is capitalised and ends with ". ". For example,
                        // "went shopping" becomes "Went shopping. ".
                        String formattedText = result.get(0).substring(0,1).toUpperCase()
                                + result.get(0).substring(1) + ". ";
                        // Continuing the example, existing text "Hello. " becomes "Hello. Went
                        // shopping. ". Placing the cursor at the end afterwards keeps later typing
                        // after the dictated sentence.
                        diaryEntryEditText.setText(oldText + formattedText);
                        // set text cursor to end of content already added
                        diaryEntryEditText.setSelection(diaryEntryEditText.getText().length());
                    }
                }
                break;
        }
    }

    /**
     * time is a delay in milliseconds from now, not a wall-clock instant; showDateTimePicker
     * computes it and guarantees it is positive.
     */
    private void scheduleNotification(Notification notification, long time) {
        Intent notificationIntent = new Intent(getActivity(), NotificationPublisher.class);
        // one alarm and one notification per diary, so reminders on other diaries stay
        int reminderId = mDiary.getId().hashCode();
        // The same hash serves as the notification ID and as the PendingIntent request code.
        // Scheduling again for the same diary therefore reuses the same PendingIntent and replaces
        // its earlier alarm, while reminders for other diaries stay separate.
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, reminderId);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        // FLAG_UPDATE_CURRENT puts the new notification extras into the reused PendingIntent, so
        // the replacement reminder carries the latest title and content.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), reminderId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Measured on the elapsed-since-boot clock, so changing the wall clock or time zone does
        // not move the alarm. For example, a delay of 3,600,000 fires one hour of uptime later.
        long futureInMillis = SystemClock.elapsedRealtime() + time;
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // The WAKEUP variant delivers the broadcast even when the device is asleep.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    // build the reminder notification with the Notification Builder
    private Notification getNotification() {
        // The notification is built at scheduling time and carried inside the intent, so edits
        // made after setting the reminder do not appear in it.
        Notification.Builder builder = new Notification.Builder(getActivity());
        // notification title, text and icon
        builder.setContentTitle(mDiary.getTitle());
        builder.setContentText(mDiary.getContent());
        // The platform requires a small icon for a notification to be shown.
        builder.setSmallIcon(R.drawable.appicon);
        // style content of notification, will not be limited to only one line
        // of text, will display beyond one line only if there is line wrapping
        // of the content text
        builder.setStyle(new Notification.BigTextStyle().bigText(mDiary.getContent()));
        // build() produces the Notification that scheduleNotification places into the broadcast
        // intent.
        return builder.build();
    }

    // date time picker for setting a reminder, nested to add the date picker
    // and time picker dialog together to be used as one
    public Calendar showDateTimePicker() {
        // Used only to preset both dialogs to the current date, hour and minute.
        final Calendar currentDate = Calendar.getInstance();
        // Keeps the seconds and milliseconds from this moment, since only year, month, day, hour
        // and minute are overwritten. Those leftovers are included in the computed delay.
        final Calendar date = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, final int month, final int day) {
                // on date set, display time picker dialog
                date.set(year, month, day);
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // The Calendar returned earlier by this method is this same object, so it
                        // only gains the chosen time once this callback runs.
                        date.set(Calendar.HOUR_OF_DAY, hour);
                        date.set(Calendar.MINUTE, minute);
                        // Logs the full chosen instant at verbose level under the tag
                        // "ContentValues".
                        Log.v("ContentValues", "The choosen one " + date.getTime());

                        // Current time is read only after the user picks, so time spent in the
                        // dialogs is not counted in the delay.
                        long timeNow = Calendar.getInstance().getTimeInMillis();
                        // how many milliseconds from now to selected date and time
                        long time = date.getTimeInMillis() - timeNow;

                        // Choosing the current minute usually lands here. For example, the dialog
                        // is opened at 14:29:40.500 and 14:29 is picked at 14:29:55: the target is
                        // 14:29:40.500, the delay is −14,500 ms, and no reminder is set.
                        if (time <= 0) {
                            Toast.makeText(getActivity(), "Please choose a time in the future!", Toast.LENGTH_LONG).show();
                        } else {
                            // For example, opening at 14:29:40.500 and picking 14:30 at 14:29:50
                            // gives a target of 14:30:40.500 and a delay of 50,500 ms.
                            scheduleNotification(getNotification(), time);
                            Toast.makeText(getActivity(), "Reminder set!", Toast.LENGTH_LONG).show();
                        }
                    }
                }, currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE), false).show();
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE)).show();
        // The dialogs are asynchronous, so this returns at once, while the date still holds the
        // moment of the call.
        return date;
    }

    // store the content length, to determine length before scrolling to end of content text view
    @Override
    public void onPause() {
        super.onPause();
        // Recorded on every pause as the number of characters in the content field, and published
        // through a static field on MainActivity.
        MainActivity.diaryLength = diaryEntryEditText.getText().length();
    }
}
