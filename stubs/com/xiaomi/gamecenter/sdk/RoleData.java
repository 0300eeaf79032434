/*
 * Keeps the role fields as strings; toString prints all seven, which the tests match in the log.
 */
package com.xiaomi.gamecenter.sdk;

/** Plain stand-in for Xiaomi's game SDK, which no registry serves: called members only. */
public class RoleData {
	private String level, roleId, roleName, serverId, serverName, zoneId, zoneName;

	public void setLevel(String level) { this.level = level; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setZoneId(String zoneId) { this.zoneId = zoneId; }
	public void setZoneName(String zoneName) { this.zoneName = zoneName; }

	@Override
	public String toString() {
		return "RoleData{level=" + level + ", roleId=" + roleId + ", roleName=" + roleName
				+ ", serverId=" + serverId + ", serverName=" + serverName + ", zoneId=" + zoneId
				+ ", zoneName=" + zoneName + "}";
	}
}
