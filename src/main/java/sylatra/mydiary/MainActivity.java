package sylatra.mydiary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

// the start: opens a new diary entry in the diary screen
public class MainActivity extends FragmentActivity {

    // length of the diary content, kept when the diary screen pauses
    static int diaryLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a restored activity gets its diary screen back by itself
        if (savedInstanceState == null) {
            DiaryModel diary = new DiaryModel();
            // The entry is added before the fragment is created, so a lookup by its ID finds it.
            DiaryHolder.get(this).addDiary(diary);
            // Each fresh launch adds another entry to the holder.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DiaryFragment.newInstance(diary.getId()))
                    .commit();
        }
    }
}
