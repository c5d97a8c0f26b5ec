/*
 * Checks UserManager login against seeded rows: setUp clears and then inserts one user with a
 * hashed password, two role rows and two organisations, and tearDown removes them by user id. The
 * right password must fill getUserPro with the role flagged 1, the joined organisations and the
 * info columns; a wrong one must leave it null.
 */
package com.prilabex.cc.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilabex.cc.TestDb;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UserManagerTest {

    @Before
    public void setUp() throws Exception {
        // Clearing first removes rows left by a run that stopped before tearDown.
        tearDown();
        // The database's md5 function stores the hash, not the clear text.
        TestDb.exec("insert into CSRUserInfo (USID, UPW, UNM, TEL) values (?, md5(?), ?, ?)", "tuser", "secret", "Test User", "0571-1");
        // Of the two roles only TRole carries flag 1, and it is the one expected as DEFAULTROLER.
        TestDb.exec("insert into CSRUserRoles values (?, ?, ?), (?, ?, ?)", "tuser", "TOther", "0", "tuser", "TRole", "1");
        TestDb.exec("insert into CSRUserOrg values (?, ?), (?, ?)", "tuser", "O1", "tuser", "O2");
    }

    @After
    public void tearDown() throws Exception {
        TestDb.exec("delete from CSRUserInfo where USID = ?", "tuser");
        TestDb.exec("delete from CSRUserRoles where USID = ?", "tuser");
        TestDb.exec("delete from CSRUserOrg where USID = ?", "tuser");
    }

    @Test
    public void rightPasswordGivesTheUsersRoleOrganisationsAndInfo() {
        UserManager um = new UserManager();
        assertTrue(um.checkUser("tuser", "secret"));
        Properties user = um.getUserPro();
        assertEquals("TRole", user.getProperty("DEFAULTROLER"));
        String oid = user.getProperty("OID");
        // Row order from the database is not fixed, so both joins are accepted; each id is
        // followed by a comma.
        assertTrue(oid, oid.equals("O1,O2,") || oid.equals("O2,O1,"));
        assertEquals("Test User", user.getProperty("UNM"));
        assertEquals("0571-1", user.getProperty("TEL"));
        // MOBILE was not inserted, and an empty string rather than null is expected.
        assertEquals("", user.getProperty("MOBILE"));
    }

    @Test
    public void wrongPasswordFails() {
        UserManager um = new UserManager();
        assertFalse(um.checkUser("tuser", "wrong"));
        assertNull(um.getUserPro());
    }
}
