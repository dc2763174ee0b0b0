/*
 * Reads motion rows with their actor lists and returns one MotionViewWithActors per cursor row. A
 * first pass puts each distinct video_id into a map with an empty list, and the owner's loadActors
 * fills those lists. After a rewind, a second pass decodes sixteen columns into a MotionView,
 * converting the timestamps and the effect code, and attaches the list stored under that row's
 * video_id. Everything runs between database.c() and database.k(), and o() is reached only when
 * every row decoded.
 */
package app.data;

import effect.EffectConverters;

import android.database.Cursor;

import effect.Effect;
import entity.MotionActorEntity;

import f5.x_2;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import relation.MotionView;
import relation.MotionViewWithActors;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class VideoMotionsQuery implements Callable {
    public final VideoRepository owner;
    public final x_2 query;

    public VideoMotionsQuery(VideoRepository owner, x_2 query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        this.owner.database.c();
        ArrayList<MotionViewWithActors> items;
        try {
            Cursor cursor = h5.c_2.b(
                    this.owner.database,
                    this.query,
                    true
            );
            try {
                // Positions are resolved by name once, before any row is read, and both passes
                // reuse them.
                int columnIndexVideoId = h5.b_2.b(cursor, "video_id");
                int columnIndexId = h5.b_2.b(cursor, "id");
                int columnIndexPreviewUrl = h5.b_2.b(cursor, "preview_url");
                int columnIndexVideoUrl = h5.b_2.b(cursor, "video_url");
                int columnIndexTitle = h5.b_2.b(cursor, "title");
                int columnIndexSubtitle = h5.b_2.b(cursor, "subtitle");
                int columnIndexCreatedDate = h5.b_2.b(cursor, "created_date");
                int columnIndexPublishedAt = h5.b_2.b(cursor, "published_at");
                int columnIndexIsFavourite = h5.b_2.b(cursor, "is_favourite");
                int columnIndexIsRecentlyViewed = h5.b_2.b(cursor, "is_recently_viewed");
                int columnIndexViewedAt = h5.b_2.b(cursor, "viewed_at");
                int columnIndexCollectionId = h5.b_2.b(cursor, "collection_id");
                int columnIndexSortIndex = h5.b_2.b(cursor, "sort_index");
                int columnIndexIsPro = h5.b_2.b(cursor, "is_pro");
                int columnIndexAnimateCount = h5.b_2.b(cursor, "animate_count");
                int columnIndexEffect = h5.b_2.b(cursor, "effect");
                // First pass: one actor list per video id, filled in a single batch by loadActors
                n0.a_2<String, ArrayList<MotionActorEntity>> actorsMap = new n0.a_2<>();
                while (cursor.moveToNext()) {
                    String videoId = cursor.getString(columnIndexVideoId);
                    // A video_id seen again keeps its first list. For example, rows a, b, a leave
                    // two keys, a and b.
                    if (actorsMap.getOrDefault(videoId, null) == null) {
                        actorsMap.put(videoId, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second loop sees every row again. Without
                // it the result would be empty.
                cursor.moveToPosition(-1);
                // This must come before the second pass, because the lists it fills are the ones
                // looked up by video_id below.
                this.owner.loadActors(actorsMap);
                items = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    MotionView motion;
                    // Only when all sixteen columns are NULL is motion null. Even then the row
                    // still produces an item carrying the actor list for its key.
                    if (cursor.isNull(columnIndexVideoId)
                            && cursor.isNull(columnIndexId)
                            && cursor.isNull(columnIndexPreviewUrl)
                            && cursor.isNull(columnIndexVideoUrl)
                            && cursor.isNull(columnIndexTitle)
                            && cursor.isNull(columnIndexSubtitle)
                            && cursor.isNull(columnIndexCreatedDate)
                            && cursor.isNull(columnIndexPublishedAt)
                            && cursor.isNull(columnIndexIsFavourite)
                            && cursor.isNull(columnIndexIsRecentlyViewed)
                            && cursor.isNull(columnIndexViewedAt)
                            && cursor.isNull(columnIndexCollectionId)
                            && cursor.isNull(columnIndexSortIndex)
                            && cursor.isNull(columnIndexIsPro)
                            && cursor.isNull(columnIndexAnimateCount)
                            && cursor.isNull(columnIndexEffect)) {
                        motion = null;
                    } else {
                        String videoId = cursor.isNull(columnIndexVideoId) ? null : cursor.getString(columnIndexVideoId);
                        // The primitive reads here and below have no NULL check, unlike the String
                        // columns and the two nullable Long columns.
                        long id = cursor.getLong(columnIndexId);
                        String previewUrl = cursor.isNull(columnIndexPreviewUrl) ? null : cursor.getString(columnIndexPreviewUrl);
                        String videoUrl = cursor.isNull(columnIndexVideoUrl) ? null : cursor.getString(columnIndexVideoUrl);
                        String title = cursor.isNull(columnIndexTitle) ? null : cursor.getString(columnIndexTitle);
                        String subtitle = cursor.isNull(columnIndexSubtitle) ? null : cursor.getString(columnIndexSubtitle);
                        Long createdDate = cursor.isNull(columnIndexCreatedDate) ? null : cursor.getLong(columnIndexCreatedDate);
                        // getClass() only fails fast with NullPointerException when the converter
                        // field is null; the converter object is not otherwise used.
                        this.owner.localDateTimeConverter.getClass();
                        LocalDateTime createdDateTime = androidx.compose.ui.platform.y_2.t(createdDate);
                        // A null result aborts the whole call with IllegalStateException. The
                        // cursor is closed, o() is skipped and k() still runs.
                        if (createdDateTime == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                        }
                        long publishedAt = cursor.getLong(columnIndexPublishedAt);
                        this.owner.zonedDateTimeConverter.getClass();
                        ZonedDateTime publishedDateTime = datetime.ComposerUtils.toZonedDateTime(publishedAt);
                        // Nonzero means true, so 1 or 2 give true and 0 gives false.
                        boolean isFavourite = cursor.getInt(columnIndexIsFavourite) != 0;
                        boolean isRecentlyViewed = cursor.getInt(columnIndexIsRecentlyViewed) != 0;
                        Long viewedAt = cursor.isNull(columnIndexViewedAt) ? null : cursor.getLong(columnIndexViewedAt);
                        this.owner.localDateTimeConverter.getClass();
                        // Unlike createdDateTime, this value is not checked and may stay null.
                        LocalDateTime viewedDateTime = androidx.compose.ui.platform.y_2.t(viewedAt);
                        long collectionId = cursor.getLong(columnIndexCollectionId);
                        int sortIndex = cursor.getInt(columnIndexSortIndex);
                        boolean isPro = cursor.getInt(columnIndexIsPro) != 0;
                        long animateCount = cursor.getLong(columnIndexAnimateCount);
                        int effectValue = cursor.getInt(columnIndexEffect);
                        this.owner.effectConverter.getClass();
                        // The raw int code goes to b2.b_2.M, and the Effect it returns is stored
                        // in the view unchanged.
                        Effect effect = EffectConverters.toEffect(effectValue);
                        motion = new MotionView(videoId, id, collectionId, previewUrl,
                                videoUrl, title, subtitle, isFavourite, sortIndex, isPro, createdDateTime,
                                publishedDateTime, isRecentlyViewed, viewedDateTime, animateCount, effect);
                    }
                    // The key is read again even for an all-NULL row. A key missing from the map
                    // gets a new empty list, so the actor list is never null.
                    String key = cursor.getString(columnIndexVideoId);
                    ArrayList<MotionActorEntity> value = actorsMap.getOrDefault(key, null);
                    if (value == null) {
                        value = new ArrayList<>();
                    }
                    items.add(new MotionViewWithActors(motion, value));
                }
                // Reached only after every row decoded without throwing.
                this.owner.database.o();
            } finally {
                cursor.close();
            }
        } finally {
            // Runs on every path, after the inner finally has closed the cursor.
            this.owner.database.k();
        }
        return items;
    }

    @Override
    public final void finalize() {
        // The garbage collector calls finalize at a time it chooses, so h() on the query happens
        // at an unspecified moment after the last call().
        query.h();
    }
}
