package sylatra.mydiary;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// the one holder of the app's diary entries
public class DiaryHolder {

    private static DiaryHolder sDiaryHolder;

    private List<DiaryModel> mDiaries = new ArrayList<>();

    /**
     * Creates the single instance on first call. The context is not used, and entries live only in
     * memory.
     */
    public static DiaryHolder get(Context context) {
        if (sDiaryHolder == null) {
            sDiaryHolder = new DiaryHolder();
        }
        return sDiaryHolder;
    }

    public void addDiary(DiaryModel diary) {
        mDiaries.add(diary);
    }

    // find the diary with the given ID, null if there is none
    public DiaryModel getDiary(UUID id) {
        // Linear scan by ID, so a null or unknown ID returns null.
        for (DiaryModel diary : mDiaries) {
            if (diary.getId().equals(id)) {
                return diary;
            }
        }
        return null;
    }
}
