/*
 * Wraps an NMessageStep built from a native step pointer, a type code and an NProject, and
 * forwards the step's name, type, description, priority, error and disable flags, related
 * collections, queue session and message and queue names to it. While no step is wrapped, getters
 * return fallbacks (empty string for name and description, -1 for type and priority, false for
 * flags, null otherwise) and setters do nothing.
 */
package PrivoVia.ec;

class MessageStep implements IMessageStep {
    /**
     * Package-private, so steps are created only inside this package; all three arguments go
     * straight to NMessageStep.
     */
    MessageStep(int pMessageStep, int type, NProject np) {
        qms = new NMessageStep(pMessageStep, type, np);
    }

    public String getName() {
        if (qms != null) {
            return qms.getName();
        }
        // Returns an empty string here, not null, unlike getMessageName and getQueueName below.
        return "";
    }

    public void setName(String pVal) throws ECException {
        if (qms != null) {
            qms.setName(pVal);
        }
    }

    public int getType() {
        if (qms != null) {
            return qms.getType();
        }
        return -1;
    }

    public void setType(int pVal) throws ECException {
        if (qms != null) {
            qms.setType(pVal);
        }
    }

    public String getDescription() {
        if (qms != null) {
            return qms.getDescription();
        }
        return "";
    }

    public void setDescription(String pVal) {
        if (qms != null) {
            qms.setDescription(pVal);
        }
    }

    public int getPriority() {
        if (qms != null) {
            return qms.getPriority();
        }
        return -1;
    }

    public void setPriority(int pVal) throws ECException {
        if (qms != null) {
            qms.setPriority(pVal);
        }
    }

    public boolean getIgnoreErrors() {
        if (qms != null) {
            return qms.getIgnoreErrors();
        }
        return false;
    }

    public void setIgnoreErrors(boolean pVal) throws ECException {
        if (qms != null) {
            qms.setIgnoreErrors(pVal);
        }
    }

    public boolean getDisabled() {
        if (qms != null) {
            return qms.getDisabled();
        }
        return false;
    }

    public void setDisabled(boolean pVal) throws ECException {
        if (qms != null) {
            qms.setDisabled(pVal);
        }
    }

    /**
     * Returns the object supplied by NMessageStep without wrapping it.
     */
    public IPredecessors getPredecessors() {
        if (qms != null) {
            return qms.getPredecessors();
        }
        return null;
    }

    public IVariables getVariables() {
        if (qms != null) {
            return qms.getVariables();
        }
        return null;
    }

    public IAnnotations getAnnotations() {
        if (qms != null) {
            return qms.getAnnotations();
        }
        return null;
    }

    public IResult getResult() {
        if (qms != null) {
            return qms.getResult();
        }
        return null;
    }

    public IQueueSession getQueueSession() {
        if (qms != null) {
            return qms.getQueueSession();
        }
        return null;
    }

    /**
     * The declared ECException can come only from NMessageStep.setQueueSession.
     */
    public void setQueueSession(IQueueSession pVal) throws ECException {
        if (qms != null) {
            qms.setQueueSession(pVal);
        }
    }

    /**
     * Names the message this step works on, or null when no step is wrapped.
     */
    public String getMessageName() {
        if (qms != null) {
            return qms.getMessageName();
        }
        return null;
    }

    public void setMessageName(String pVal) {
        if (qms != null) {
            qms.setMessageName(pVal);
        }
    }

    public String getQueueName() {
        if (qms != null) {
            return qms.getQueueName();
        }
        return null;
    }

    public void setQueueName(String newQueueName) {
        if (qms != null) {
            qms.setQueueName(newQueueName);
        }
    }

    /**
     * The wrapped step, assigned only by the constructor.
     */
    private NMessageStep qms = null;
}
