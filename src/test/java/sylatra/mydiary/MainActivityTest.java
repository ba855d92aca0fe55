/*
 * Drives the diary screen under Robolectric, the way a user would: it starts MainActivity, edits
 * the fields, taps menu items and answers the dialogs they open. Each test then checks both the
 * screen and the DiaryModel that DiaryHolder holds for the open entry. The helpers share the
 * controller, the activity and the looked-up views, and findViews must run again whenever the
 * fragment is replaced. Because posted work only runs when the main looper is idled, idle follows
 * each step whose effect is posted.
 */
package sylatra.mydiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

// what the diary screen does, run from MainActivity as a user does it
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The controller is kept so a test can move the activity through its lifecycle later, as the
     * pause test does.
     */
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private EditText mTitle;
    private EditText mContent;

    @Before
    public void startApp() {
        // setup() runs create, start and resume, so the fragment's views and the options menu
        // already exist when the test body runs.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        findViews();
    }

    private void findViews() {
        // A replaced fragment has new views, so references taken before open() would still point
        // at the old, detached ones.
        mActivity = mController.get();
        mTitle = mActivity.findViewById(R.id.diaryTitleEditText);
        mContent = mActivity.findViewById(R.id.diaryEntryEditText);
    }

    private DiaryModel diary() {
        // The fragment's "DiaryID" argument is looked up in the holder, so this returns the model
        // the screen edits, or null if the holder has no entry with that ID.
        UUID id = (UUID) mActivity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getArguments().getSerializable("DiaryID");
        return DiaryHolder.get(mActivity).getDiary(id);
    }

    // shows the diary screen for an entry, as MainActivity does
    private void open(DiaryModel diary) {
        // A commit only queues the transaction; the idle below runs it before the views are looked
        // up again.
        mActivity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, DiaryFragment.newInstance(diary.getId())).commit();
        idle();
        findViews();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapMenu(int id) {
        // The menu returns false when no item with this ID handles the action, so the assertion
        // catches a missing or unhandled item.
        assertTrue(shadowOf(mActivity).getOptionsMenu().performIdentifierAction(id, 0));
        idle();
    }

    private int backgroundOf(int id) {
        // This cast only works while the background is a plain ColorDrawable.
        return ((ColorDrawable) mActivity.findViewById(id).getBackground()).getColor();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private static void click(DialogInterface dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    @Test
    public void startShowsNewEntryAndMenu() {
        assertEquals(DateHelper.getReadableDate(Calendar.getInstance()), text(R.id.diaryDateTextView));
        assertEquals("", mTitle.getText().toString());
        assertEquals("", mContent.getText().toString());
        assertEquals("Mood: Happy", text(R.id.diaryMoodTextView));
        // A new entry is white, and both panels must show the entry's colour.
        assertEquals(diary().getColour(), backgroundOf(R.id.headerLinearLayout));
        assertEquals(diary().getColour(), backgroundOf(R.id.contentLinearLayout));
        Menu menu = shadowOf(mActivity).getOptionsMenu();
        assertEquals("Choose colour", menu.findItem(R.id.chooseColour).getTitle());
        assertEquals("Hide date", menu.findItem(R.id.hideDate).getTitle());
        assertEquals("Record voice", menu.findItem(R.id.recordVoice).getTitle());
        assertEquals("Set reminder", menu.findItem(R.id.setReminder).getTitle());
    }

    @Test
    public void typedTextBecomesTitleAndContent() {
        // These checks run with no idle, so the model is updated straight away, inside setText.
        mTitle.setText("Day one");
        mContent.setText("It rained.");
        assertEquals("Day one", diary().getTitle());
        assertEquals("It rained.", diary().getContent());
    }

    @Test
    public void moodIsPickedStoredAndReopened() {
        Spinner spinner = mActivity.findViewById(R.id.diaryMoodSpinner);
        // Position 79 is expected to be Livid. The selection callback is posted, so the label and
        // model change only after the idle.
        spinner.setSelection(79);
        idle();
        assertEquals("Mood: Livid", text(R.id.diaryMoodTextView));
        assertEquals("Mood: Livid", diary().getMood());

        // reopening the entry selects its stored mood, or Happy for one the list doesn't know
        open(diary());
        assertEquals(79, ((Spinner) mActivity.findViewById(R.id.diaryMoodSpinner)).getSelectedItemPosition());
        assertEquals("Mood: Livid", text(R.id.diaryMoodTextView));
        // "Mood: Unknown" matches no spinner entry, so reopening falls back to position 0 and
        // shows Happy.
        diary().setMood("Mood: Unknown");
        open(diary());
        assertEquals(0, ((Spinner) mActivity.findViewById(R.id.diaryMoodSpinner)).getSelectedItemPosition());
        assertEquals("Mood: Happy", text(R.id.diaryMoodTextView));
    }

    @Test
    public void tappingTheDateChangesIt() {
        mActivity.findViewById(R.id.diaryDateLayout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 29 February 2020 is a leap day, and it fell on a Saturday, which the formatted text must
        // show.
        picker.updateDate(2020, Calendar.FEBRUARY, 29);
        click(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Saturday, 29 February 2020", text(R.id.diaryDateTextView));
        assertEquals("Saturday, 29 February 2020", diary().getReadableDate());
    }

    @Test
    public void hideDateTogglesTheDateRow() {
        View dateRow = mActivity.findViewById(R.id.diaryDateLayout);
        tapMenu(R.id.hideDate);
        assertEquals(View.GONE, dateRow.getVisibility());
        // A second tap brings the row back, so the item toggles rather than only hiding.
        tapMenu(R.id.hideDate);
        assertEquals(View.VISIBLE, dateRow.getVisibility());
    }

    // opens the colour picker and touches the middle of its colour square
    private AlertDialog pickColour() {
        tapMenu(R.id.chooseColour);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's old-colour swatch must start at the entry's current colour.
        View oldColour = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_oldColor);
        assertEquals(diary().getColour(), ((ColorDrawable) oldColour.getBackground()).getColor());
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at the square's centre, away from the white of a new entry.
        // The later assertNotEquals depends on that touch alone changing the pending colour.
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                square.getWidth() / 2f, square.getHeight() / 2f, 0));
        return dialog;
    }

    @Test
    public void chosenColourPaintsTheEntry() {
        int before = diary().getColour();
        // Cancelling keeps both the model's colour and the panel's.
        click(pickColour(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, diary().getColour());
        assertEquals(before, backgroundOf(R.id.headerLinearLayout));

        click(pickColour(), DialogInterface.BUTTON_POSITIVE);
        int chosen = diary().getColour();
        assertNotEquals(before, chosen);
        assertEquals(chosen, backgroundOf(R.id.headerLinearLayout));
        assertEquals(chosen, backgroundOf(R.id.contentLinearLayout));
    }

    // the recognizer hands back what was spoken
    private void speak(String spoken) {
        tapMenu(R.id.recordVoice);
        // The recognizer request is only peeked, and receiveResult hands it back together with the
        // result.
        Intent request = shadowOf(mActivity).peekNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // The results list holds a single candidate, the spoken text.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(spoken)));
        shadowOf(mActivity).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void voiceFillsTheFocusedField() {
        tapMenu(R.id.recordVoice);
        // With neither field focused, recording shows this toast instead of starting.
        assertEquals("Please tap inside Title or Content to start recording!", ShadowToast.getTextOfLatestToast());

        mTitle.requestFocus();
        speak("dear diary");
        // "dear diary" comes back capitalised as "Dear diary", and focus then moves on to the
        // content field.
        assertEquals("Dear diary", mTitle.getText().toString());
        assertTrue(mContent.hasFocus());

        mContent.setText("Hello. ");
        speak("it rained");
        // The new sentence goes after the existing text: "Hello. " plus "it rained" gives "Hello.
        // It rained. ", capitalised, with a full stop and a space added.
        assertEquals("Hello. It rained. ", diary().getContent());
    }

    // picks a date some days from today, then the time now
    private void setReminder(int days) {
        tapMenu(R.id.setReminder);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls across month and year ends; for example, 31 January plus 1 day is 1
        // February.
        day.add(Calendar.DAY_OF_MONTH, days);
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(datePicker, DialogInterface.BUTTON_POSITIVE);
        // The time dialog that follows the date is accepted at the current time, so -1 day lands
        // in the past and +1 day in the future.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void reminderIsSetForAFutureTimeOnly() {
        // With both fields empty, no dialog opens and only the toast appears.
        tapMenu(R.id.setReminder);
        assertEquals("Please add a title and content before setting a reminder!", ShadowToast.getTextOfLatestToast());

        mTitle.setText("Dentist");
        mContent.setText("At nine");
        setReminder(-1);
        assertEquals("Please choose a time in the future!", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf(mActivity.getSystemService(AlarmManager.class));
        // A reminder in the past schedules no alarm.
        assertNull(alarms.peekNextScheduledAlarm());

        setReminder(1);
        assertEquals("Reminder set!", ShadowToast.getTextOfLatestToast());
        // The alarm uses elapsed-realtime wakeup time.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.peekNextScheduledAlarm().type);
    }

    @Test
    public void firedReminderPostsTheEntry() {
        mTitle.setText("Dentist");
        mContent.setText("At nine");
        setReminder(1);
        DiaryModel first = diary();
        // a reminder on another entry keeps the first one
        DiaryModel other = new DiaryModel();
        DiaryHolder.get(mActivity).addDiary(other);
        open(other);
        mTitle.setText("Gym");
        mContent.setText("At six");
        setReminder(1);
        ShadowAlarmManager alarms = shadowOf(mActivity.getSystemService(AlarmManager.class));
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The loop walks a copy, so it is unaffected if firing changes the scheduled list.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(alarm);
        }
        // Idling delivers the fired broadcasts to NotificationPublisher.
        idle();
        ShadowNotificationManager notifications = shadowOf(mActivity.getSystemService(NotificationManager.class));
        // Each notification ID is the entry's UUID hashCode, so the two entries' notifications are
        // kept apart; the title goes into EXTRA_TITLE and the content into EXTRA_TEXT.
        Notification notification = notifications.getNotification(first.getId().hashCode());
        assertEquals("Dentist", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("At nine", notification.extras.getString(Notification.EXTRA_TEXT));
        notification = notifications.getNotification(other.getId().hashCode());
        assertEquals("Gym", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void leavingKeepsTheContentLength() {
        mContent.setText("Goodnight");
        mController.pause();
        // "Goodnight" has 9 characters, stored when the screen pauses.
        assertEquals(9, MainActivity.diaryLength);
    }
}
