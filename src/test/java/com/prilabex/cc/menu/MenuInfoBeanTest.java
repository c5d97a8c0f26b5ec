/*
 * Checks MenuInfoBean against menu nodes the test inserts into CSRMenuTreeInfo, keeping their ids
 * so tearDown can delete them with the ids the moves create and the TRole permission. One test
 * checks that the applet parameter lines hold just the nodes TRole's permission reaches, with
 * parent indexes and URLs; the other lists a subtree with levels and moves a folder with its child
 * under new parents, renumbering both.
 */
package com.prilabex.cc.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilabex.cc.TestDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

public class MenuInfoBeanTest {

    /**
     * Ids inserted by node, deleted in tearDown.
     */
    private List<String> nodes = new ArrayList<String>();

    /**
     * Inserts one menu node and records its id; leaf nodes get FIMAGE 2 and others 1, and hidden
     * goes into ISVISIBLE.
     */
    private void node(String id, String parent, String caption, String type, String url, String pid, String hidden) throws Exception {
        TestDb.exec("insert into CSRMenuTreeInfo (NODEID, PARENTNODEID, PARATYPE, NODECAPTION, NODETYPE, URL, TARGETWINDOW, PID, FIMAGE, ISVISIBLE)"
                + " values (?, ?, '', ?, ?, ?, 'main', ?, ?, ?)", id, parent, caption, type, url, pid, type.equals("leaf_node") ? "2" : "1", hidden);
        nodes.add(id);
    }

    @After
    public void tearDown() throws Exception {
        // Adds the ids the moves in the second test create, since node never inserted them.
        nodes.addAll(Arrays.asList("009701", "00970101", "009502", "00950201"));
        for (String id : nodes) TestDb.exec("delete from CSRMenuTreeInfo where NODEID = ?", id);
        TestDb.exec("delete from CSRRolePerms where RLID = ?", "TRole");
    }

    /** The value of each applet parameter, in order. */
    private static List<String> values(String applet) {
        List<String> list = new ArrayList<String>();
        // The greedy group stays within one line because . does not match a line break, so each
        // parameter gives one value.
        Matcher m = Pattern.compile("<param name=\"config\\d+\" value=\"(.*)\">").matcher(applet);
        while (m.find()) list.add(m.group(1));
        return list;
    }

    @Test
    public void appletParametersHoldJustTheNodesTheRolesPermissionsReach() throws Exception {
        // TRole gets permission TQ01 only.
        TestDb.exec("insert into CSRRolePerms values (?, ?)", "TRole", "TQ01");
        node("0", "", "TRoot", "root_node", "#", "Root", "0");
        node("9A", "0", "TFolder", "folder_node", "#", "TQ", "0");
        node("9A01", "9A", "TLeaf", "leaf_node", "t.jsp", "TQ01", "0");
        // TSub, whose PID TQ0101 begins with TQ01, is expected in the list, while TOut with TQ02
        // is not.
        node("9A02", "9A", "TSub", "leaf_node", "b.jsp?x=1", "TQ0101", "0");
        node("9A03", "9A", "TOut", "leaf_node", "o.jsp", "TQ02", "0");
        // THidden has TQ01 but ISVISIBLE 1; it is expected only when InitBean's second argument is
        // false.
        node("9A04", "9A", "THidden", "leaf_node", "", "TQ01", "1");

        MenuInfoBean menu = new MenuInfoBean();
        menu.InitBean("TRole", true);
        List<String> lines = values(menu.getAppletParaStr());
        // One parameter line for each menu node the bean counts.
        assertEquals(lines.size(), menu.getnumOfMenuNodes());
        assertEquals("0,TRoot,0,u", lines.get(0));
        // The folder and its two reachable leaves are the last three lines; f is the folder's line
        // index, which the leaves give as their first field.
        int f = lines.size() - 3;
        // Leaf URLs get NODEID and MENUPID appended, after ? or after & when the URL already has a
        // query; lines for other nodes end in u.
        assertEquals(Arrays.asList("0,TFolder,1,u", f + ",TLeaf,2,t.jsp?NODEID=9A01&MENUPID=TQ01",
                f + ",TSub,2,b.jsp?x=1&NODEID=9A02&MENUPID=TQ0101"), lines.subList(f, lines.size()));

        // numbered from 10; a root's parent is not listed, so its parent index is 0
        String applet = menu.getAppletParaStr2(10);
        // Numbering starts at config10, and the root's third field is 1 here where the first form
        // gave 0.
        assertTrue(applet.startsWith("<param name=\"config10\" value=\"0,TRoot,1,u\">\n<param name=\"config11\" "));
        lines = values(applet);
        assertEquals(lines.size(), menu.getnumOfMenuNodes());
        // This form appends NODEID only, without MENUPID.
        assertEquals(Arrays.asList("0,TFolder,1,u", f + ",TLeaf,2,t.jsp?NODEID=9A01", f + ",TSub,2,b.jsp?x=1&NODEID=9A02"),
                lines.subList(f, f + 3));

        menu = new MenuInfoBean();
        menu.InitBean("TRole", false);
        lines = values(menu.getAppletParaStr());
        // The hidden leaf has no URL, so its line ends in u.
        assertEquals(f + ",THidden,2,u", lines.get(lines.size() - 1));
        // THidden adds one line after the three that start at index f.
        assertEquals(f + 4, menu.getnumOfMenuNodes());
    }

    @Test
    public void subtreeIsListedWithLevelsAndMoveRenumbersTheNodeAndItsChildren() throws Exception {
        // Three folders under parent 00, each level's id adding two digits to its parent's.
        node("0095", "00", "TA", "folder_node", "#", "TM", "0");
        node("009501", "0095", "TA1", "folder_node", "#", "TM", "0");
        node("00950101", "009501", "TA11", "leaf_node", "a.jsp", "TM", "0");
        node("0096", "00", "TB", "folder_node", "#", "TM", "0");
        node("009601", "0096", "TB1", "folder_node", "#", "TM", "0");
        node("00960101", "009601", "TB11", "leaf_node", "b.jsp", "TM", "0");
        node("0097", "00", "TC", "folder_node", "#", "TM", "0");

        // node ids, their parents and their levels; the connection is closed, and a second call gives the same
        List<?> subtree = Arrays.asList(Arrays.asList("009501", "00950101"), Arrays.asList("0095", "009501"), Arrays.asList(0, 1));
        MenuInfoBean bean = new MenuInfoBean();
        // openSockets counts socket descriptors of this process, so an equal count after the call
        // shows no connection stayed open.
        int sockets = TestDb.openSockets();
        assertEquals(subtree, bean.getNodeIDAndNodeCaption("0095", null));
        assertEquals(sockets, TestDb.openSockets());
        assertEquals(subtree, bean.getNodeIDAndNodeCaption("0095", null));

        MenuInfoBean menu = new MenuInfoBean();
        // An empty node id is refused.
        assertFalse(menu.moveDir("", "0095"));
        // 0097 has no children yet, so the node becomes its first, 01; its child keeps its own last digits
        assertTrue(menu.moveDir("009601", "0097"));
        // The old id no longer exists.
        assertNull(TestDb.value("select NODECAPTION from CSRMenuTreeInfo where NODEID = ?", "009601"));
        assertEquals("0097", TestDb.value("select PARENTNODEID from CSRMenuTreeInfo where NODEID = ? and NODECAPTION = 'TB1'", "009701"));
        assertEquals("009701", TestDb.value("select PARENTNODEID from CSRMenuTreeInfo where NODEID = ? and NODECAPTION = 'TB11'", "00970101"));
        // the next id under 0095 is 02
        assertTrue(menu.moveDir("009701", "0095"));
        // The folder comes back under 0095 as 009502, after the existing 009501, and its child
        // follows as 00950201.
        assertEquals("0095", TestDb.value("select PARENTNODEID from CSRMenuTreeInfo where NODEID = ? and NODECAPTION = 'TB1'", "009502"));
        assertEquals("009502", TestDb.value("select PARENTNODEID from CSRMenuTreeInfo where NODEID = ? and NODECAPTION = 'TB11'", "00950201"));
    }
}
