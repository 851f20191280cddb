// Stand-in for the account-center SDK (com.accountcenter, outside code that no registry serves): the
// user's basic information that IUserBasicInfoCallback receives; no caller reads a member of it.
package com.accountcenter;

public class UserInfoResult {
}
