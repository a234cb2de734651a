/*
 * Runs DataBaseHelper.updateTable("advice") against a local CardServer that serves the dumps under
 * stubs/tables, reached through the "cardserver" system property as host:port. Each test opens a
 * fresh database first, and the property is cleared afterwards so other tests never see it. With
 * the server up, the dump is expected to replace the rows: 10 and 6 against 10 becomes "stay" and
 * 10 and 7 against 6 has no row. With nothing listening, the stored "hit" must stay.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalviria.Jack.Card;
import zalviria.keys.DataBaseHelper;

@RunWith(RobolectricTestRunner.class)
public class UpdateTableTest
{
    private DataBaseHelper db;

    @Before
    public void open() throws Exception
    {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
    }

    @After
    public void close()
    {
        System.clearProperty("cardserver");
    }

    /**
     * Builds the hand as two player cards and then the dealer's upcard, each made with a first
     * argument of 1.
     */
    private CharSequence advise(int card1, int card2, int upCard)
    {
        return db.getString(new Card[] { new Card(1, card1), new Card(1, card2), new Card(1, upCard) });
    }

    @Test
    public void updateTableReplacesTheRowsWithTheServersDump() throws Exception
    {
        // Port 0 lets the system pick a free port, and the real one is read back from the server's
        // address.
        HttpServer server = CardServer.start(0, new File("stubs/tables"));
        try
        {
            System.setProperty("cardserver", "127.0.0.1:" + server.getAddress().getPort());
            db.updateTable("advice");
        }
        finally
        {
            server.stop(0);
        }
        open();  // the next start keeps the update
        assertEquals("stay", advise(10, 6, 10));
        assertNull(advise(10, 7, 6));
    }

    @Test
    public void updateTableKeepsTheRowsWhenTheServerCannotBeReached() throws Exception
    {
        int port;
        // Binding port 0 and closing the socket at once gives a port with no listener, so the
        // update's connection fails.
        try (ServerSocket free = new ServerSocket(0))
        {
            port = free.getLocalPort();
        }
        System.setProperty("cardserver", "127.0.0.1:" + port);
        db.updateTable("advice");
        assertEquals("hit", advise(10, 6, 10));
    }
}
