/*
 * Joins the base and callback contracts into one interface with no members of its own.
 */
package unnamed;

public interface GroupsListContract extends BaseContract, CallbackContract
{

}
