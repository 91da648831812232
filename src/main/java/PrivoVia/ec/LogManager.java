/*
 * Wraps an NLogManager for a conversion, a project or a map engine. Reads are passed straight
 * through, and writes are sent on together with the conversion and project handles. When the
 * wrapper is built from a MapEngine, changes to the file name and mask also go to that engine,
 * which stores them and reapplies them on each Load.
 */
package PrivoVia.ec;

public class LogManager implements ILogManager {

    /**
     * Only one of m_cnv or m_prj receives the handle and the other stays 0, so a project wrapper
     * passes (pVal, 0, ptr) to logMgr.
     */
    LogManager(int ptr, boolean iscnv) {
        m_map = null;
        if (iscnv) {
            m_cnv = ptr;
        } else {
            m_prj = ptr;
        }
    }

    LogManager(MapEngine me) {
        m_map = me;
    }

    public String getFileName() {
        if (logMgr != null) {
            return logMgr.getFileName();
        }
        return "";
    }

    public void setFileName(String pVal) {
        if (logMgr != null) {
            // Telling the engine first lets it keep the name in logfileName, so a later
            // MapEngine.Load applies it to the new native engine.
            if (m_map != null) {
                m_map.setLogFileName(pVal);
            }
            logMgr.setFileName(pVal, m_cnv, m_prj);
        }
    }

    public int getMessageTypeMask() {
        if (logMgr != null) {
            return logMgr.getMessageTypeMask();
        }
        // -1 marks that no mask could be read.
        return -1;
    }

    public void setMessageTypeMask(int pVal) {
        if (logMgr != null) {
            if (m_map != null) {
                m_map.setLogMask(pVal);
            }
            logMgr.setMessageTypeMask(pVal, m_cnv, m_prj);
        }
    }

    public String getLastErrorMessage() {
        if (logMgr != null) {
            return logMgr.getLastErrorMessage();
        }
        return "";
    }

    public void LogMessage(int type, String message) {
        if (logMgr != null) {
            logMgr.LogMessage(type, message);
        }
    }

    public void ClearLog() {
        if (logMgr != null) {
            logMgr.ClearLog();
        }
    }
    private NLogManager logMgr = new NLogManager();
    private int m_prj = 0;
    private int m_cnv = 0;
    private MapEngine m_map;
}
