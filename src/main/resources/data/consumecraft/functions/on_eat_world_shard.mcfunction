execute at @s run playsound minecraft:entity.player.burp player @a ~ ~ ~ 1 1
execute at @s run playsound minecraft:block.beacon.power_select player @a ~ ~ ~ 0.8 1.4
execute at @s run particle minecraft:totem_of_undying ~ ~1 ~ 0.4 0.6 0.4 0.2 40
execute at @s run particle minecraft:heart ~ ~1.8 ~ 0.4 0.2 0.4 0 6
