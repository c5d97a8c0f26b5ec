package com.prilabex.cc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilabex.cc.TestDb;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Checks DBManager against sysparas rows whose PRID starts with TP, cleared before and after each
 * test. Batches commit only when every statement changes a row, both on the manager's own
 * connection and on one the caller passes; queries return rows as Hashtables keyed by lower-case
 * column name, single values, key-to-value maps and pairs of column Vectors; and each numbered
 * connection source must open.
 */
public class DBManagerTest {

    private static final String SQL = "select PRID, PRNM from sysparas where PRID like 'TP%' order by PRID";

    @Before
    public void setUp() throws Exception {
        // Clearing first removes rows left by a run that stopped before tearDown.
        tearDown();
    }

    @After
    public void tearDown() throws Exception {
        TestDb.exec("delete from sysparas where PRID like ?", "TP%");
    }

    @Test
    public void batchCommitsOnlyWhenEveryStatementChangesARow() throws Exception {
        DBManager db = new DBManager();
        assertTrue(db.execBatchSQL(new String[] {"insert into sysparas values ('TP1', 'N1')", "insert into sysparas values ('TP2', 'N2')"}));
        assertEquals("2", TestDb.value("select count(*) from sysparas where PRID like ?", "TP%"));
        // The second delete matches no row, so the whole batch is undone and TP1 is still there.
        assertFalse(db.execBatchSQL(new String[] {"delete from sysparas where PRID = 'TP1'", "delete from sysparas where PRID = 'TPX'"}));
        assertEquals("N1", TestDb.value("select PRNM from sysparas where PRID = ?", "TP1"));

        // on the caller's connection, which commits each statement again afterwards
        Connection conn = db.getConnection();
        // Both calls use the same caller's connection, which stays open for the next statement and
        // is closed by the test below.
        assertTrue(db.execBatchSQL(conn, new String[] {"insert into sysparas values ('TP3', 'N3')"}));
        assertTrue(db.execSQL(conn, "insert into sysparas values ('TP4', 'N4')"));
        conn.close();
        // TP1, TP2 and the two rows written on the caller's connection make four.
        assertEquals("4", TestDb.value("select count(*) from sysparas where PRID like ?", "TP%"));
    }

    @Test
    public void queriesGiveHashtablesVectorsAndValues() throws Exception {
        TestDb.exec("insert into sysparas values (?, ?), (?, ?)", "TP1", "N1", "TP2", "N2");
        DBManager db = new DBManager();
        Vector rows = db.query(SQL);
        assertEquals(2, rows.size());
        // Column keys come back lower-cased, prnm for PRNM.
        assertEquals("N2", ((Hashtable) rows.get(1)).get("prnm"));
        assertEquals("N1", db.getValueByPrimaryKey("PRNM", "select PRNM from sysparas where PRID = 'TP1'"));
        // No matching row gives null, not an empty string.
        assertNull(db.getValueByPrimaryKey("PRNM", "select PRNM from sysparas where PRID = 'TPX'"));
        Hashtable ht = db.getHashtableByKeyValue("PRID", "PRNM", SQL);
        assertEquals(2, ht.size());
        assertEquals("N2", ht.get("TP2"));
        // The first Vector holds the key column and the second the value column, row by row in the
        // query's order.
        assertEquals(Arrays.asList(Arrays.asList("TP1", "TP2"), Arrays.asList("N1", "N2")), db.getVectorByKeyValue("PRID", "PRNM", SQL));
        assertTrue(db.hasResult(SQL));
        assertFalse(db.hasResult("select PRID from sysparas where PRID = 'TPX'"));
    }

    @Test
    public void numberedSourcesConnect() throws Exception {
        // Loads the settings first, since this test runs no TestDb query that would load them.
        TestDb.init();
        DBManager db = new DBManager();
        Connection[] conns = {db.getConnection2(), db.getConnection3(), db.getConnection4(), db.getConnection5(), db.getConnection6()};
        for (Connection c : conns) {
            assertNotNull(c);
            c.close();
        }
    }
}
