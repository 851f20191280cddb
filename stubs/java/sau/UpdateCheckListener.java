// Stand-in for the system update agent's SDK (outside code, served by no registry): told the result
// of a check for a new version of the app.
package sau;

public abstract class UpdateCheckListener {

    /**
     * @param stateValue  the state of the check
     * @param checkId     the id of the check
     * @param isResultNew whether a new version was found
     */
    public void onCheckResultBack(int stateValue, int checkId, boolean isResultNew) {
    }
}
