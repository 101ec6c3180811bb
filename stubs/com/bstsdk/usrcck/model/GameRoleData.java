// Stand-in for the channel's SDK (outside code): role data.
package com.bstsdk.usrcck.model;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class GameRoleData {
    private String serverId, serverName, roleId, roleName, roleLevel, roleBalance, partyRoleId, rolePower, vipLevel,
            roleGender, partyName, professionId, profession, friendList, eventName;
}
