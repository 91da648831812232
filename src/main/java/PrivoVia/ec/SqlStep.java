/*
 * Exposes one SQL step as an ISqlStep by forwarding every getter and setter to an NSqlStep created
 * in the constructor from a handle, a type code and the owning NProject. Each method checks the
 * delegate first; with no delegate, reads return an empty string, -1, false or null, and writes do
 * nothing.
 */
package PrivoVia.ec;

public class SqlStep implements ISqlStep {
        /**
         * The type code goes to the delegate at creation; setType later changes it through the
         * same delegate.
         */
        SqlStep(int pSqlStep,int type, NProject np) {
            sql = new NSqlStep(pSqlStep, type, np);
		}

		public  String getName() {
            if (sql != null) {
                return sql.getName();
            }
            return "";
		}
		/**
		 * Setters that declare ECException pass it up from the delegate; setDescription,
		 * setQueryStatement and setOverrideSqlFile declare none.
		 */
		public  void setName(String pVal) throws ECException {
            if (sql != null) {
                sql.setName(pVal);
            }
		}

		/**
		 * -1 is the value returned only when no delegate exists; otherwise the delegate's type
		 * code comes back unchanged.
		 */
		public  int getType() {
            if (sql != null) {
                return sql.getType();
            }
            return -1;
		}
		public  void setType(int pVal) throws ECException {
            if (sql != null) {
                sql.setType(pVal);
            }
		}

		public  String getDescription() {
            if (sql != null) {
                return sql.getDescription();
            }
            return "";
        }
		public  void setDescription(String pVal) {
            if (sql != null) {
                sql.setDescription(pVal);
            }
		}

		public  int getPriority() {
            if (sql != null) {
                return sql.getPriority();
            }
            return -1;
		}
		public  void setPriority(int pVal) throws ECException {
            if (sql != null) {
                sql.setPriority(pVal);
            }
		}

		public  boolean getIgnoreErrors() {
            if (sql != null) {
                return sql.getIgnoreErrors();
            }
            return false;
		}
		public  void setIgnoreErrors(boolean pVal) throws ECException {
            if (sql != null) {
                sql.setIgnoreErrors(pVal);
            }
		}

		public  boolean getDisabled() {
            if (sql != null) {
                return sql.getDisabled();
            }
            return false;
		}
		public  void setDisabled(boolean pVal) throws ECException {
            if (sql != null) {
                sql.setDisabled(pVal);
            }
		}
		
		/**
		 * The four collection accessors return whatever the delegate returns, unwrapped; they give
		 * null only when there is no delegate.
		 */
		public  IPredecessors getPredecessors(){
            if (sql != null) {
                return sql.getPredecessors();
            }
            return null;
		}

		public  IVariables getVariables(){
            if (sql != null) {
                return sql.getVariables();
            }
            return null;
		}
		
		public  IAnnotations getAnnotations(){
            if (sql != null) {
                return sql.getAnnotations();
            }
            return null;
		}
		
		public  IResult getResult() {
            if (sql != null) {
                return sql.getResult();
            }
            return null;
		}

		/**
		 * The query text and the override SQL file are stored as separate properties; this class
		 * does not choose between them and only forwards each to the delegate.
		 */
		public  String getQueryStatement() {
            if (sql != null) {
                return sql.getQueryStatement();
            }
            return "";
		}
		public  void setQueryStatement(String pVal) {
            if (sql != null) {
                sql.setQueryStatement(pVal);
            }
		}

        public String getOverrideSqlFile() {
            if (sql != null) {
                return sql.getOverrideSqlFile();
            }
            return "";
        }
        public void  setOverrideSqlFile(String pVal) {
            if (sql != null) {
                sql.setOverrideSqlFile(pVal);
            }
        }

        public IResMgrSession getResMgrSession() {
            if (sql != null) {
                return sql.getResMgrSession();
            }
            return null;
        }

        /**
         * The session is handed to the delegate as given, null included, with no check here.
         */
        public void setResMgrSession(IResMgrSession pVal) throws ECException {
            if (sql != null) {
                sql.setResMgrSession(pVal);
            }
        }

        /**
         * Assigned once in the constructor and never reassigned in this class, so the null
         * branches above act only as guards.
         */
        private NSqlStep sql = null;
}
