package com.prilabex.cc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Checks the SELECT text ProcessSQL builds from a table, field conditions joined by a connective
 * word, an optional global condition and an ORDER BY column. The expected strings pin its exact
 * spacing, the LIKE pattern for each string relation, doubled single quotes, TO_DATE ranges for
 * date fields, and null when no table is set.
 */
public class ProcessSQLTest {

    /**
     * Builds one condition from a column name, FieldSQL type and relation constants, and the value
     * to compare.
     */
    private static FieldSQL field(String name, int type, int relation, String value) {
        FieldSQL f = new FieldSQL();
        f.setFieldName(name);
        f.setFieldType(type);
        f.setFieldRelation(relation);
        f.setFieldValue(value);
        return f;
    }

    /**
     * A date condition takes its bounds and format from befDate, aftDate and the date format, so
     * its field value is left empty.
     */
    private static FieldSQL date(int relation) {
        FieldSQL f = field("OBTIME", FieldSQL.TYPE_INFORMIX_DATE, relation, "");
        f.setBefDate("2024-01-01");
        f.setAftDate("2024-01-31");
        f.setFieldDateFormat("YYYY-MM-DD");
        return f;
    }

    /**
     * Builds the query for Customer with conditions joined by and, sorted by CID; a null global
     * condition adds none.
     */
    private static String sql(String global, FieldSQL... fields) {
        ProcessSQL p = new ProcessSQL();
        p.setTableName("Customer");
        p.setConnectiveWord("and");
        p.setOrderBy("CID");
        p.setGlobalCondition(global);
        p.setFields(fields);
        return p.process();
    }

    @Test
    public void stringRelationsBecomeLikeOrEquals() {
        // CONTAIN wraps the value in %, BEF_CONTAIN puts % after it, OEF_CONTAIN before it, and
        // EQUAL compares with =.
        assertEquals("select * from  Customer  where  (CNAME  LIKE  '%an%'    and  CNAME  LIKE  'Zh%'    and  CNAME  LIKE  '%ng'  "
                + "  and  CNAME  =  'Li Na'  )    ORDER BY  CID  ",
                sql(null, field("CNAME", FieldSQL.TYPE_STRING, FieldSQL.RELATION_CONTAIN, "an"),
                        field("CNAME", FieldSQL.TYPE_STRING, FieldSQL.RELATION_BEF_CONTAIN, "Zh"),
                        field("CNAME", FieldSQL.TYPE_STRING, FieldSQL.RELATION_OEF_CONTAIN, "ng"),
                        field("CNAME", FieldSQL.TYPE_STRING, FieldSQL.RELATION_EQUAL, "Li Na")));
    }

    @Test
    public void valuesAreWrittenAsQuotedLiterals() {
        // The quote in O'Brien is doubled, and a NUMBER field is still written as a quoted
        // literal.
        assertEquals("select * from  Customer  where  (CNAME  =  'O''Brien'    and  CTEL  LIKE  '0571%'  )    ORDER BY  CID  ",
                sql(null, field("CNAME", FieldSQL.TYPE_STRING, FieldSQL.RELATION_EQUAL, "O'Brien"),
                        field("CTEL", FieldSQL.TYPE_NUMBER, FieldSQL.RELATION_BEF_CONTAIN, "0571")));
    }

    @Test
    public void datesUseToDateAndGoAfterTheGlobalCondition() {
        // With a global condition the date range follows it in its own parentheses; CONTAIN on a
        // date gives BETWEEN the two bounds.
        assertEquals("select * from  Customer   where   (CSEX='F' ) and ( OBTIME between TO_DATE('2024-01-01','YYYY-MM-DD')"
                + "  and  TO_DATE('2024-01-31','YYYY-MM-DD'))  ORDER BY  CID  ", sql("CSEX='F'", date(FieldSQL.RELATION_CONTAIN)));
        // EQUAL on a date compares with the first bound only.
        assertEquals("select * from  Customer  where  (OBTIME=TO_DATE('2024-01-01','YYYY-MM-DD'))    ORDER BY  CID  ",
                sql(null, date(FieldSQL.RELATION_EQUAL)));
        // With no fields only the global condition remains.
        assertEquals("select * from  Customer   where   (CSEX='F' )    ORDER BY  CID  ", sql("CSEX='F'"));
    }

    @Test
    public void noTableGivesNull() {
        ProcessSQL p = new ProcessSQL();
        p.setFields(new FieldSQL[] {field("CNAME", FieldSQL.TYPE_STRING, FieldSQL.RELATION_EQUAL, "x")});
        assertNull(p.process());
    }
}
