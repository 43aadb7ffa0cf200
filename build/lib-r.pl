#!/usr/bin/perl
# lib-r.pl APP_R.txt LIB_R.txt PACKAGE OUT_DIR: writes OUT_DIR/<package>/R.java with the symbols
# LIB_R.txt names, valued from APP_R.txt (the ids aapt gave them in the merged table).
use strict; use warnings;
my ($app, $lib, $pkg, $out) = @ARGV;
my %val;
open my $a, '<', $app or die "$app: $!";
while (<$a>) { chomp; my ($t, $type, $name, $v) = split / /, $_, 4; $val{"$type $name"} = [$t, $v]; }
close $a;
my (%types, $missing);
open my $l, '<', $lib or die "$lib: $!";
while (<$l>) {
  chomp; my (undef, $type, $name) = split / /, $_, 4;
  next unless defined $name;
  my $v = $val{"$type $name"};
  if (!$v) { $missing++; next; }
  $types{$type}{$name} = $v;
}
close $l;
(my $dir = "$out/$pkg") =~ s{\.}{/}g;
system('mkdir', '-p', $dir) == 0 or die;
open my $o, '>', "$dir/R.java" or die;
print $o "package $pkg;\n\npublic final class R {\n";
for my $type (sort keys %types) {
  print $o "  public static final class $type {\n";
  for my $name (sort keys %{$types{$type}}) {
    my ($t, $v) = @{$types{$type}{$name}};
    print $o $t eq 'int[]' ? "    public static final int[] $name = $v;\n" : "    public static final int $name = $v;\n";
  }
  print $o "  }\n";
}
print $o "}\n";
close $o;
print STDERR "lib-r.pl: $pkg: $missing symbol(s) of its R.txt not in the merged table (left out)\n" if $missing && $ENV{ANDROID_RES_VERBOSE};
