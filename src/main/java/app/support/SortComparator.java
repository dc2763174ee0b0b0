/*
 * Serves several unrelated orderings from one Comparator, picked by the kind given to the
 * constructor. Kind 0 orders sizes by area, kind 1 orders byte arrays by length and then by signed
 * byte values, kinds 2 and 5 hand off to ranking and candidate comparisons, kind 3 orders samples
 * by timestamp, and any kind above 5 orders files by a fixed-length name prefix.
 */
package app.support;

import android.util.Size;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class SortComparator implements Comparator
{
    public final int kind;

    public SortComparator(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2)
    {
        switch (kind)
        {
            case 0:
                Size size1 = (Size) o1;
                Size size2 = (Size) o2;
                // Areas are computed as long so that large width times height products cannot
                // overflow int; e.g. 4000x3000 against 1920x1080 gives 12000000 - 2073600, and the
                // signum is 1.
                return Long.signum(
                        (long) size1.getWidth() * size1.getHeight() - (long) size2.getWidth() * size2.getHeight());
            case 1:
                byte[] bArr = (byte[])o1;
                byte[] bArr2 = (byte[])o2;
                // A shorter array sorts first whatever its content; e.g. {9} comes before {0, 0}.
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i = 0; i < bArr.length; i++) {
                    byte b = bArr[i];
                    byte b2 = bArr2[i];
                    if (b != b2) {
                        // Bytes compare as signed values, so 0x80 (that is, -128) sorts before
                        // 0x01.
                        return b - b2;
                    }
                }
                return 0;
            case 2:
                ranking.Ranking.Entry entry1 = (ranking.Ranking.Entry) o1;
                ranking.Ranking.Entry entry2 = (ranking.Ranking.Entry) o2;
                return ranking.Ranking.compareRanks(entry1.item.rank, entry2.item.rank);
            case 3:
                sampling.Sample bigArray1 = (sampling.Sample) o1;
                sampling.Sample bigArray2 = (sampling.Sample) o2;
                return Long.compare(bigArray1.timestamp, bigArray2.timestamp);
            case 4:
                Integer frames1 = (Integer) o1;
                Integer frames2 = (Integer) o2;
                collect.Ranker<Integer> ordering = tracks.Selector.ordering;
                return 0;
            case 5:
                return tracks.Selector.Candidate.compare(((tracks.Selector.Candidate) o1), (tracks.Selector.Candidate) o2);
            default:
                File file1 = (File) o1;
                File file2 = (File) o2;
                Charset charset = reports.ReportStore.charset;
                String name = file1.getName();
                int prefixLength = reports.ReportStore.prefixLength;
                // Only the first prefixLength characters of each name are compared; a name shorter
                // than that makes substring throw StringIndexOutOfBoundsException.
                return name.substring(0, prefixLength).compareTo(file2.getName().substring(0, prefixLength));
        }
    }
}
