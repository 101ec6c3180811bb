// Stand-in for the channel's SDK (outside code): role data, kept by name.
package com.bstsdk.usrcck.model;

import java.util.HashMap;

public class GameRoleData extends HashMap<String, String> {
    public void setServerId(String v) { put("serverId", v); }
    public void setServerName(String v) { put("serverName", v); }
    public void setRoleId(String v) { put("roleId", v); }
    public void setRoleName(String v) { put("roleName", v); }
    public void setRoleLevel(String v) { put("roleLevel", v); }
    public void setRoleBalance(String v) { put("roleBalance", v); }
    public void setPartyRoleId(String v) { put("partyRoleId", v); }
    public void setRolePower(String v) { put("rolePower", v); }
    public void setVipLevel(String v) { put("vipLevel", v); }
    public void setRoleGender(String v) { put("roleGender", v); }
    public void setPartyName(String v) { put("partyName", v); }
    public void setProfessionId(String v) { put("professionId", v); }
    public void setProfession(String v) { put("profession", v); }
    public void setFriendList(String v) { put("friendList", v); }
    public void setEventName(String v) { put("eventName", v); }
}
