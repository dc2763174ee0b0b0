// Stands for androidx.room.CoroutinesRoom under its obfuscated name in the DAOs: m/n = execute, k = createFlow;
// hands on to the real library.
package androidx.compose.ui.platform;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class r2_2 {
    private r2_2() {}

    public static Object m(RoomDatabase database, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    public static Object n(RoomDatabase database, boolean inTransaction, CancellationSignal signal, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, inTransaction, signal, callable, continuation);
    }

    public static Flow k(RoomDatabase database, boolean inTransaction, String[] tableNames, Callable callable) {
        return CoroutinesRoom.createFlow(database, inTransaction, tableNames, callable);
    }
}
