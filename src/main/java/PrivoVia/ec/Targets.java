/*
 * Wraps an NTargets collection built from a conversion handle and a second integer, forwarding
 * count and indexed item lookup; once released, getCount gives -1 and getItem gives null.
 */
package PrivoVia.ec;

public class Targets implements ITargets {
	         Targets (int pConv, int pRej) {
            ts = new NTargets(pConv, pRej);
         }

	         /**
	          * Nulling the field makes a second release a no-op.
	          */
	         public void finalize() {
		        if (null != ts)
			        ts.finalize();
		        ts = null;
	         }

	         public  void release() {
		          finalize(); 
	         }
    
	         public int getCount() {
            if (ts != null) {
                return ts.getCount();
            }
            return -1;
	         }
    
	         public ITarget getItem(int index) {
            if (ts != null) {
                return ts.getItem(index);
            }
            return null;
	         }

            private NTargets ts = null;

}
