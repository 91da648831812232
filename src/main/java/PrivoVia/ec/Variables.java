/*
 * Exposes an indexed list of named variables, each with a type, description and value. The list is
 * backed by an NVariables for a project and step or by an NExpressionVariables for an expression
 * context, both held as NVariableInterface. Every setter, Add and Remove replace null strings with
 * empty ones before forwarding, and reads fall back to 0 or an empty string when there is no
 * delegate.
 */
package PrivoVia.ec;

public class Variables  implements IVariables {
        /**
         * Serves the variables of a project and step; the second constructor serves an expression
         * context given as two handles.
         */
        Variables(NProject np, NStep ns) {
            nvs = new NVariables(np, ns);
		}
		
        Variables(int pVariablesInterface, int pExpressionContext){
            nvs = new NExpressionVariables(pVariablesInterface, pExpressionContext);
        }

		/**
		 * Returns 0 rather than -1 when there is no delegate, unlike the counts in the sibling
		 * wrappers, so a loop bounded by getCount runs no times.
		 */
		public  int getCount() {
            if (nvs != null) {
                return nvs.getCount();
            }
            return 0;
		}

		public  String getName(int idx) {
            if (nvs != null) {
                return nvs.getName(idx);
            }
            return "";
		}
		/**
		 * Edits address a variable by position, but Remove addresses it by name.
		 */
		public  void setName(int idx, String pVal) throws ECException {
            if (null == pVal) {
                pVal = new String();
            }
            if (nvs != null) {
                nvs.setName(idx, pVal);
            }
		}

		public  String getType(int idx) {
            if (nvs != null) {
                return nvs.getType(idx);
            }
            return "";
		}
		public  void setType(int idx, String pVal) throws ECException {
            if (null == pVal) {
                pVal = new String();
            }
            if (nvs != null) {
                nvs.setType(idx, pVal);
            }
		}

		public  String getDescription(int idx) {
            if (nvs != null) {
                return nvs.getDescription(idx);
            }
            return "";
        }
		public  void setDescription(int idx, String pVal) {
            if (null == pVal) {
                pVal = new String();
            }
            if (nvs != null) {
                nvs.setDescription(idx, pVal);
            }
		}

		public  String getValue(int idx) {
            if (nvs != null) {
                return nvs.getValue(idx);
            }
            return "";
		}
		public  void setValue(int idx, String pVal) throws ECException {
            if (null == pVal) {
                pVal = new String();
            }
            if (nvs != null) {
                nvs.setValue(idx, pVal);
            }
		}

		/**
		 * Example: Add("x", null, null, "5") forwards ("x", "", "", "5") to the delegate.
		 */
		public  void Add(String name, String type, String desc, String value) throws ECException  {
            if (null == name) {
                name = new String();
            }
            if (null == type) {
                type = new String();
            }
            if (null == desc) {
                desc = new String();
            }
            if (null == value) {
                value = new String();
            }
            if (nvs != null) {
                nvs.Add( name, type, desc, value);
            }
		}

		/**
		 * A null name becomes an empty string and is still forwarded; what removing that name does
		 * is left to the delegate.
		 */
		public  void Remove(String name) throws ECException  {
            if (null == name) {
                name = new String();
            }
            if (nvs != null) {
                nvs.Remove( name);
            }
		}

        private NVariableInterface nvs = null;
}
