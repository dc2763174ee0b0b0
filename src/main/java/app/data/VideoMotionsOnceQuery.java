/*
 * Builds MotionViewWithActors items, one for each cursor row, in cursor order. Each distinct
 * video_id is first keyed in a map with an empty actor list, and the owner's loadActors fills
 * those lists in one step. The cursor is then rewound, and each row's sixteen columns are decoded
 * into a MotionView that is paired with the list under its video_id. database.c() opens the
 * bracket, o() follows a fully successful read, and k() closes the bracket on every path.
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

public final class VideoMotionsOnceQuery implements Callable {
    public final VideoRepository owner;
    public final x_2 query;

    public VideoMotionsOnceQuery(VideoRepository owner, x_2 query) {
        this.owner = owner;

        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        this.owner.database.c();
        ArrayList<MotionViewWithActors> models;
        try {
            Cursor cursor = h5.c_2.b(this.owner.database, this.query, true);
            try {
                // Column positions are fetched by name before the first row and shared by both
                // loops.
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
                n0.a_2<String, ArrayList<MotionActorEntity>> map = new n0.a_2<>();
                while (cursor.moveToNext()) {
                    String key = cursor.getString(columnIndexVideoId);
                    ArrayList<MotionActorEntity> model = map.getOrDefault(key, null);
                    // Only the first occurrence of a key creates a list. For example, keys x, x, y
                    // give a map of two entries.
                    if (model == null) {
                        map.put(key, new ArrayList<>());
                    }
                }
                // Without this rewind the second loop would start past the last row and add
                // nothing.
                cursor.moveToPosition(-1);
                // Fills the lists that the second loop looks up, so the two steps cannot swap
                // order.
                this.owner.loadActors(map);
                // One item is added per row, so the row count is the exact final size.
                models = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    MotionView motion;
                    // An all-NULL row yields a null motion but is not skipped, so the number of
                    // items always equals the number of rows.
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
                        String videoId;
                        // Only the String columns and the two Long timestamps are NULL-checked.
                        // The int and long columns are read directly.
                        if (cursor.isNull(columnIndexVideoId)) {
                            videoId = null;
                        } else {
                            videoId = cursor.getString(columnIndexVideoId);
                        }
                        long id = cursor.getLong(columnIndexId);
                        String previewUrl = cursor.isNull(columnIndexPreviewUrl) ? null : cursor.getString(columnIndexPreviewUrl);
                        String videoUrl = cursor.isNull(columnIndexVideoUrl) ? null : cursor.getString(columnIndexVideoUrl);
                        String title = cursor.isNull(columnIndexTitle) ? null : cursor.getString(columnIndexTitle);
                        String subtitle = cursor.isNull(columnIndexSubtitle) ? null : cursor.getString(columnIndexSubtitle);
                        Long createdDate = cursor.isNull(columnIndexCreatedDate) ? null : cursor.getLong(columnIndexCreatedDate);
                        // getClass() throws NullPointerException only if the converter field is
                        // null; nothing else uses the converter here.
                        this.owner.localDateTimeConverter.getClass();
                        // createdDate may be null going in, but the converted value must not be
                        // null.
                        LocalDateTime localDateTime = androidx.compose.ui.platform.y_2.t(createdDate);
                        // A null value here throws IllegalStateException and ends the whole call.
                        // The cursor is closed and k() runs, but o() does not.
                        if (localDateTime == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                        }
                        long publishedAt = cursor.getLong(columnIndexPublishedAt);
                        this.owner.zonedDateTimeConverter.getClass();
                        ZonedDateTime zonedDateTime = datetime.ComposerUtils.toZonedDateTime(publishedAt);
                        // Any nonzero stored value gives true, for example 3 gives true and 0
                        // gives false.
                        boolean isFavourite = cursor.getInt(columnIndexIsFavourite) != 0;
                        boolean isRecentlyViewed = cursor.getInt(columnIndexIsRecentlyViewed) != 0;
                        Long viewedAt = cursor.isNull(columnIndexViewedAt) ? null : cursor.getLong(columnIndexViewedAt);
                        this.owner.localDateTimeConverter.getClass();
                        // A null viewedAt is allowed through, and viewedDateTime is not checked
                        // afterwards.
                        LocalDateTime viewedDateTime = androidx.compose.ui.platform.y_2.t(viewedAt);
                        long collectionId = cursor.getLong(columnIndexCollectionId);
                        int sortIndex = cursor.getInt(columnIndexSortIndex);
                        boolean isPro = cursor.getInt(columnIndexIsPro) != 0;
                        long animateCount = cursor.getLong(columnIndexAnimateCount);
                        int effectValue = cursor.getInt(columnIndexEffect);
                        this.owner.effectConverter.getClass();
                        // The stored int is converted by b2.b_2.M, and the Effect it returns goes
                        // directly into the MotionView.
                        Effect effect = EffectConverters.toEffect(effectValue);
                        motion = new MotionView(videoId, id, collectionId, previewUrl,
                                videoUrl, title, subtitle, isFavourite, sortIndex, isPro, localDateTime,
                                zonedDateTime, isRecentlyViewed, viewedDateTime, animateCount, effect);
                    }
                    // The key is read for every row, including an all-NULL one. A missing key
                    // falls back to a new empty list, so every item gets a non-null list.
                    String videoIdKey = cursor.getString(columnIndexVideoId);
                    ArrayList<MotionActorEntity> arrayList2 = map.getOrDefault(videoIdKey, null);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    models.add(new MotionViewWithActors(motion, arrayList2));
                }
                // Skipped whenever any row throws while decoding.
                this.owner.database.o();
            } finally {
                cursor.close();
            }
        } finally {
            // Always runs, after the cursor has been closed.
            this.owner.database.k();
        }
        return models;
    }

    @Override
    public final void finalize() {
        // The query is kept until garbage collection, which lets the callable run call() more than
        // once.
        this.query.h();
    }
}
